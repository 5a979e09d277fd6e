/*
 * Fetches a file by id inside the view model's coroutine and streams its body to the given Uri
 * with the file writer. The state returns to ObjectCodeInitial only after the writer confirms the
 * write succeeded.
 */
package app.fragment3

import android.net.Uri
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeVM
import kotlinx.coroutines.async

/**
 * Ends loading on every path. A failed write
 * clears loading without emitting an error.
 */
fun ObjectCodeVM.downloadFile(fileId: String, fileUri: Uri) {
    launch {
        when (val response = fileOperationsRepository.downloadFile(fileId)) {
            is ResponseWrapper.Success -> {
                // If the wrapper value or the body is null, the write is skipped and control falls
                // through to the run block below.
                response.value?.body()?.let { responseBody ->
                    val fileSaved = async {
                        // The file id, byte stream, reported content length, an empty string and
                        // the target Uri are handed to the writer together.
                        fileWriter.writeDownloadedFile(
                            fileId, responseBody.byteStream(), responseBody.contentLength(), "", fileUri
                        )
                    }

                    // await suspends until the write finishes, so each state change below reflects
                    // the write's actual outcome.
                    if (fileSaved.await()) {
                        // Loading(false) is posted before the reset, so observers see the loading
                        // indicator cleared first.
                        mutableState.value = ObjectCodeState.Loading(false)
                        mutableState.value = ObjectCodeState.ObjectCodeInitial
                    } else {
                        mutableState.value = ObjectCodeState.Loading(false)
                    }
                } ?: run { mutableState.value = ObjectCodeState.Loading(false) }
            }

            is ResponseWrapper.Error -> {
                mutableState.value = ObjectCodeState.Loading(false)
            }
        }
    }
}
