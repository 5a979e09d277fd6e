package app.loading

import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel

/**
 * Screen states; Success, Error and Fail carry payloads that may be null.
 */
sealed class UiState {
    object Empty : UiState()
    object Idle : UiState()
    data class Loading(val isLoading: Boolean) : UiState()
    data class Success(val code: String?) : UiState()
    data class Error(val errorModel: ErrorModel?) : UiState()
    data class Fail(val failStatus: String?) : UiState()
}
