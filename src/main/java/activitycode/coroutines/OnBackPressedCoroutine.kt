package activitycode.coroutines

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeVM

/**
 * The submit status body is ignored, so any successful response moves the screen to Completed.
 */
suspend fun ActivityCodeVM.onBackPressed() {
    val result = pelneLinRepository.getSubmitStatus()

    when (result) {
        is ResponseWrapper.Success -> {
            uiState.value = UiState.Loading(isLoading = false)
            uiState.value = UiState.Completed
        }
        is ResponseWrapper.Error -> {
            uiState.value = UiState.Loading(isLoading = false)
            uiState.value = UiState.Error(error = result.error)
        }
    }
}
