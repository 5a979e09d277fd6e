/*
 * Fetches a file by id and hands its byte stream to fileWriter, which writes it to the given Uri.
 * Every path clears loading. A successful write also emits Cancelled, and a failed request emits
 * no Error state.
 */
package activitycode.coroutines

import android.net.Uri
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeVM
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.async

suspend fun ActivityCodeVM.downloadFile(fileId: String, fileUri: Uri) {
    coroutineScope<Unit> {
        val result = fileOperationsApi.downloadFile(fileId)

        when (result) {
            is ResponseWrapper.Success -> {
                // A null response value or body returns from the whole coroutineScope block,
                // leaving Loading(false) as the only state set.
                val responseBody = result.value?.body() ?: run {
                    mutableUiState.value = UiState.Loading(isLoading = false)
                    return@coroutineScope
                }
                // fileName receives the file id and fileExtension an empty string, and the size
                // comes from the body's contentLength.
                val isSuccessDeferred = async {
                    fileWriter.writeDownloadedFile(
                        fileName = fileId,
                        input = responseBody.byteStream(),
                        fileSize = responseBody.contentLength(),
                        fileExtension = "",
                        uri = fileUri
                    )
                }
                // await suspends until writeDownloadedFile returns, and its Boolean decides
                // whether Cancelled follows the cleared loading.
                val isSuccess = isSuccessDeferred.await()
                mutableUiState.value = UiState.Loading(isLoading = false)
                if (isSuccess)
                    mutableUiState.value = UiState.Cancelled

            }
            is ResponseWrapper.Error -> {
                mutableUiState.value = UiState.Loading(isLoading = false)
            }
        }
    }
}
