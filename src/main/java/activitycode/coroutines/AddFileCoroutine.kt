package activitycode.coroutines

import app.filelist.FileModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeVM

/**
 * Uploads one file and shows the full list returned by the server. Null data gives files = null,
 * not an empty list.
 */
suspend fun ActivityCodeVM.addNewFile(fileId: String) {
    val result = fileOperationsApi.uploadLicenseFiles(listOf(fileId))
    when (result) {
        is ResponseWrapper.Success -> {
            val files: List<FileModel>? = result.value?.body()?.map {
                FileModel(
                    fileId = it.contentId,
                    extension = it.fileExtension,
                    name = it.fileName,
                    size = it.fileSize
                )
            }
            uiState.value = UiState.ActivityCodeFiles(files = files)
            uiState.value = UiState.Loading(isLoading = false)
        }
        is ResponseWrapper.Error -> {
            // Error is set last, so it is the value left in uiState.
            uiState.value = UiState.Loading(isLoading = false)
            uiState.value = UiState.Error(error = result.error)
        }
    }
}
