/*
 * Queries the submit status without reading the response content. Only whether the call succeeds
 * decides between Completed and Error, and each is preceded by Loading(false).
 */
package activitycode.coroutines

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeVM

suspend fun ActivityCodeVM.onBackPressed() {
    val result = pelneLinRepository.getSubmitStatus()

    when (result) {
        is ResponseWrapper.Success -> {
            mutableUiState.value = UiState.Loading(isLoading = false)
            mutableUiState.value = UiState.Completed
        }
        is ResponseWrapper.Error -> {
            mutableUiState.value = UiState.Loading(isLoading = false)
            mutableUiState.value = UiState.Error(error = result.error)
        }
    }
}
