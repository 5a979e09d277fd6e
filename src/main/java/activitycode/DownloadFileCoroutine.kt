/*
 * Each Success or Error path ends with Loading(false), and only a write that returns true adds
 * Cleared after it.
 */
package activitycode

import android.net.Uri
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycodestatic.StaticActivityCodeVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Downloads a file, writes it to the given uri and posts the
 * loading and result states.
 */
class DownloadFileCoroutine(
    private val vm: StaticActivityCodeVM,
    private val fileName: String,
    private val fileUri: Uri
) {
    suspend fun run(scope: CoroutineScope) {
        // Response kinds other than Success and Error fall through to else and post nothing, so
        // any loading state stays as it was.
        when (val response = vm.fileOperationsApi.downloadFile(fileName)) {
            is ResponseWrapper.Success -> {
                // A success with no body posts Loading(false) and returns.
                val body = response.value?.body() ?: run { vm.state.setValue(ActivityCodeState.Loading(false)); return }
                // The write is awaited at once, so its result is known before any state is posted.
                val isSuccess = scope.async {
                    vm.fileWriter.writeDownloadedFile(
                        fileName,
                        body.byteStream(),
                        body.contentLength(),
                        "",
                        fileUri
                    )
                }.await()
                // Loading(false) goes before Cleared, so observers see the loader stop and then
                // the cleared state.
                if (isSuccess) {
                    vm.state.setValue(ActivityCodeState.Loading(false))
                    vm.state.setValue(ActivityCodeState.Cleared)
                } else vm.state.setValue(ActivityCodeState.Loading(false))
            }
            is ResponseWrapper.Error -> vm.state.setValue(ActivityCodeState.Loading(false))
            else -> {}
        }
    }
}
