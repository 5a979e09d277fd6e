/*
 * Models the states the new-user screen renders, from Idle through validation, loading, account
 * lookup, completion and error.
 */
package app.newuser

import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel
import az.unibank.mbanking.corporate.data.model.AccountInfo

sealed class NewUserState {
    object Idle: NewUserState()
    data class ValidationSuccess(
        val name: String?,
        val surname: String,
        val email: String,
        val phone: String
    ): NewUserState()

    data class ValidationFail(
        val errorType: ValidationErrorType
    ): NewUserState()
    object Completed: NewUserState()
    data class GetAccountByIdSuccess(
        val accountInfo: AccountInfo?
    ): NewUserState()

    data class Error(val error: ErrorModel?) : NewUserState()
    /**
     * The coroutines in this package send Loading(false) right before each outcome state.
     */
    data class Loading(val isLoading: Boolean) : NewUserState()
}
