package activitycode.coroutines

import android.net.Uri
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeVM
import kotlinx.coroutines.coroutineScope
import launcher.CoroutineLauncher

/**
 * Writes the downloaded body under fileUri. Cancelled is set only when the write reports success.
 */
suspend fun ActivityCodeVM.downloadFile(fileId: String, fileUri: Uri) {
    coroutineScope<Unit> {
        val result = fileOperationsApi.downloadFile(fileId)

        when (result) {
            is ResponseWrapper.Success -> {
                val responseBody = result.value?.body() ?: return@coroutineScope
                val isSuccessDeferred = CoroutineLauncher.async<Boolean>(this) {
                    fileWriter.writeDownloadedFile(
                        file_id = fileId,
                        inputStream = responseBody.inputStream(),
                        len = responseBody.contentLength(),
                        orgUri = "",
                        parent_dir = fileUri
                    )
                }
                // Suspends until the write finishes, so loading clears only after the write
                // succeeds or fails.
                val isSuccess = isSuccessDeferred.await()
                uiState.value = UiState.Loading(isLoading = false)
                if (isSuccess)
                    uiState.value = UiState.Cancelled

            }
            is ResponseWrapper.Error -> {
                // This branch only clears loading and emits no Error state.
                uiState.value = UiState.Loading(isLoading = false)
            }
        }
    }
}
