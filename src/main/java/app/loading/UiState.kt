/*
 * States a screen can render: nothing, idle, a loading toggle, success with an optional code, an
 * error model, or a failure status string.
 */
package app.loading

import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel

sealed class UiState {
    object Empty : UiState()
    object Idle : UiState()
    data class Loading(@JvmField val isLoading: Boolean) : UiState()
    data class Success(@JvmField val code: String?) : UiState()
    data class Error(@JvmField val errorModel: ErrorModel?) : UiState()
    data class Fail(@JvmField val failStatus: String?) : UiState()
}
