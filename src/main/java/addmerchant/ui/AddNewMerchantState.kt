/*
 * Lists the states the add-merchant screen moves through, from Idle through the validation results
 * and Loading to the call's Error or success. Validation success carries both entered fields, each
 * fail state carries a string resource for its message, and success carries the returned merchant,
 * which may be null.
 */
package addmerchant.ui

import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO

sealed class AddNewMerchantState {
    object Idle: AddNewMerchantState()
    data class Loading(val isLoading: Boolean): AddNewMerchantState()
    data class Error(val error: ErrorModel?): AddNewMerchantState()
    data class ValidationSuccess(@JvmField val objectCode: String?, @JvmField val objectName: String): AddNewMerchantState()
    /**
     * The message defaults to the empty-name text, so this state can be built without arguments.
     */
    data class ValidationObjectNameFail(
        @JvmField
        val messageResId: Int = R.string.error_object_name_empty
    ): AddNewMerchantState()

    /**
     * There is no default here, so whoever builds this state must pass the message for the code
     * failure it found.
     */
    data class ValidationObjectCodeFail(
        @JvmField
        val messageResId: Int
    ): AddNewMerchantState()

    data class AddNewMerchantSuccess(
        @JvmField
        val merchant: MerchantDTO?
    ): AddNewMerchantState()
}
