/*
 * Uploads one file id as a license file and publishes the outcome through mutableUiState. On
 * success each returned item is mapped to a FileModel and emitted as ActivityCodeFiles after
 * loading is cleared. On failure loading is cleared and the wrapper's error is emitted.
 */
package activitycode.coroutines

import app.filelist.FileModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeVM

suspend fun ActivityCodeVM.addNewFile(fileId: String) {
    val result = fileOperationsApi.uploadLicenseFiles(listOf(fileId))
    when (result) {
        is ResponseWrapper.Success -> {
            // files is null when the response value or its body is null, and that null is still
            // emitted as the file list.
            val files: List<FileModel>? = result.value?.body()?.map {
                FileModel(
                    contentId = it.contentId,
                    fileExtension = it.fileExtension,
                    fileName = it.fileName,
                    fileSize = it.fileSize
                )
            }
            // The list is set last, so it is the value left in uiState for a screen that was away.
            mutableUiState.value = UiState.Loading(isLoading = false)
            mutableUiState.value = UiState.ActivityCodeFiles(files = files)
        }
        is ResponseWrapper.Error -> {
            mutableUiState.value = UiState.Loading(isLoading = false)
            mutableUiState.value = UiState.Error(error = result.error)
        }
    }
}
