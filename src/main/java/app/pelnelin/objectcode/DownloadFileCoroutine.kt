/*
 * Downloads one named file through the view model's repository and writes its body to an optional
 * target uri, reporting the outcome only by posting to vm.mutableState. On success with a body,
 * the write runs as an async child of the caller's scope and is awaited. A true result posts
 * Loading(false) and then Dismissed, and a false result posts only Loading(false). An error
 * response also posts only Loading(false), and any other response kind posts nothing.
 */
package app.pelnelin.objectcode

import android.net.Uri
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcodestatic.StaticObjectCodeVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import okhttp3.ResponseBody

@Suppress("NAME_SHADOWING")
internal class DownloadFileCoroutine(
    private val vm: StaticObjectCodeVM,
    private val fileName: String,
    private val uri: Uri?,
) {

    /**
     * Must be called from a coroutine; the passed scope owns the write job, so cancelling that
     * scope makes the await below throw instead of posting a state.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        when (val response = vm.fileOperationsRepository.downloadFile(fileName)) {
            is ResponseWrapper.Success -> {
                val response = response.value
                // A null value or null data clears loading and returns early. Non-null data
                // of another type makes the cast throw.
                val body = (response?.body() as ResponseBody?) ?: run {
                    vm.mutableState.postValue(ObjectCodeState.Loading(false))
                    return
                }

                // Writes the downloaded body (stream and length) to the target uri
                val writeFileOperation: Deferred<Boolean> = scope.async {
                    // An empty fileExtension is passed, so whatever extension the target gets
                    // comes from fileName or uri.
                    vm.fileWriter.writeDownloadedFile(
                        fileName = fileName,
                        input = body.byteStream(),
                        fileSize = body.contentLength(),
                        fileExtension = "",
                        uri = uri
                    )
                }

                if (writeFileOperation.await()) {
                    vm.mutableState.postValue(ObjectCodeState.Loading(false))
                    vm.mutableState.postValue(ObjectCodeState.Dismissed)
                } else {
                    vm.mutableState.postValue(ObjectCodeState.Loading(false))
                }
            }

            is ResponseWrapper.Error -> {
                vm.mutableState.postValue(ObjectCodeState.Loading(false))
            }

            else -> {
            }
        }
    }

}
