/*
 * Deletes one file by id and publishes the file list the server sends back, with the same success
 * and error handling as the upload extension on ActivityCodeVM.
 */
package activitycode.coroutines

import app.filelist.FileModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeVM

suspend fun ActivityCodeVM.deleteFile(fileId: String) {
    val result = fileOperationsApi.deleteFile(fileId)

    when (result) {
        is ResponseWrapper.Success -> {
            val files: List<FileModel>? = result.value?.body()?.map {
                FileModel(
                    contentId = it.contentId,
                    fileExtension = it.fileExtension,
                    fileName = it.fileName,
                    fileSize = it.fileSize
                )
            }
            // Here the list is emitted before Loading(false), so after success the value left in
            // uiState is the loading state, not the list.
            mutableUiState.value = UiState.ActivityCodeFiles(files = files)
            mutableUiState.value = UiState.Loading(isLoading = false)
        }
        is ResponseWrapper.Error -> {
            mutableUiState.value = UiState.Loading(isLoading = false)
            mutableUiState.value = UiState.Error(error = result.error)
        }
    }
}
