/*
 * Requests the business activity codes. On success it publishes the files from getLicenseFiles and
 * then clears loading. On failure it clears loading and publishes the error.
 */
package activitycode.coroutines

import app.filelist.FileModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeVM

suspend fun ActivityCodeVM.getActivityCodes() {
    val result = pelneLinRepository.getBusinessActivityCodes()
    when (result) {
        is ResponseWrapper.Success -> {
            // The activity codes response body is not read here; a successful call only gates
            // fetching the files.
            val files : List<FileModel>? = getLicenseFiles()
            mutableUiState.value = UiState.ActivityCodeFiles(files)
            mutableUiState.value = UiState.Loading(isLoading = false)
        }
        is ResponseWrapper.Error -> {
            mutableUiState.value = UiState.Loading(isLoading = false)
            mutableUiState.value = UiState.Error(error = result.error)
        }
    }
}
