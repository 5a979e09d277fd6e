/*
 * Screen states for the PelneLin main view, observed through the view model's state.
 */
package app.pelnelin.viewmodel

import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel

sealed class PelneLinMainState {

    object Idle : PelneLinMainState()

    /**
     * isLoading defaults to false, so Loading() with no argument reports false.
     */
    data class Loading(
        @JvmField
        val isLoading: Boolean = false
    ) : PelneLinMainState()

    object Success : PelneLinMainState()

    /**
     * Opens a file page of the application.
     */
    data class OpenFile(
        val applicationPageResult: String,
        val withPid: Boolean
    ) : PelneLinMainState()

    data class Error(
        @JvmField
        val error: ErrorModel?
    ) : PelneLinMainState()
}
