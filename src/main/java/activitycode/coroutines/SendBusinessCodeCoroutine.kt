/*
 * Submits a BusinessActivityCodeRequest through pelneLinRepository and reports only success or
 * failure in mutableUiState.
 */
package activitycode.coroutines

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.BusinessActivityCodeRequest
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeVM

suspend fun ActivityCodeVM.sendBusinessCodeData(request: BusinessActivityCodeRequest){
    val result= pelneLinRepository.submitBusinessActivityCode(request)
    when (result) {
        is ResponseWrapper.Success -> {
            // Success emits three states in a row and ends on Idle, which is the value uiState
            // holds afterward.
            mutableUiState.value = UiState.Loading(isLoading = false)
            mutableUiState.value = UiState.Empty
            mutableUiState.value = UiState.Idle
        }
        is ResponseWrapper.Error -> {
            mutableUiState.value = UiState.Loading(isLoading = false)
            mutableUiState.value = UiState.Error(error = result.error)
        }
    }
}
