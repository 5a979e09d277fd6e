/*
 * Turns FileAction events into file work and reports progress through a ViewerState LiveData that
 * starts as Idle. Each action first sets Loading(true), then starts a coroutine in viewModelScope.
 * A download fetches the file through FileOperationsApi and streams the response body into
 * FileWriter. Showing a file is handed to showFileCoroutine along with this ViewModel.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.fileviewers

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.files.FileOperationsApi
import app.fileviewer.FileAction
import app.fileviewer.ViewerState
import app.fileviewer.showFileCoroutine
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import file.FileWriter
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FileViewerVM(
    val fileOperationsRepository: FileOperationsApi,
    val fileWriter: FileWriter
) : ViewModel() {

    /**
     * This is public so that showFileCoroutine, which receives the ViewModel itself, can reach it;
     * the UI observes state.
     */
    val mutableState = MutableLiveData<ViewerState>(ViewerState.Idle)
    val state: LiveData<ViewerState> = mutableState

    fun handleEvent(event: FileAction) {
        // DownloadFile passes its own extension and no Uri, while DownloadOtherFile passes an
        // empty extension plus the event's Uri.
        when (event) {
            is FileAction.ShowFile -> showFile(event.fileName)
            is FileAction.DownloadFile -> downloadFile(
                event.fileName,
                event.fileExtension,
                null
            )
            is FileAction.DownloadOtherFile -> downloadFile(
                event.fileName,
                "",
                event.uri
            )
        }
    }



    private fun downloadFile(fileName: String, fileExtension: String, uri: Uri?) {
        mutableState.value = ViewerState.Loading(true)
        viewModelScope.launch {
            val result = fileOperationsRepository.downloadFile(fileName)
            if (result is ResponseWrapper.Success) {
                // A success that has a null value or a null body only clears the loading flag and
                // ends the coroutine.
                val body = result.value?.body() ?: run { mutableState.value = ViewerState.Loading(false); return@launch }

                val writeDeferred = async {
                    fileWriter.writeDownloadedFile(
                        fileName,
                        body.byteStream(),
                        body.contentLength(),
                        fileExtension,
                        uri
                    )
                }
                // Waiting here keeps the state updates below behind the end of the write.
                val writeResult = writeDeferred.await()
                // When the write succeeds, Loading(false) is set and then Hidden, so observers see
                // the spinner stop before the viewer closes. When it fails, only loading is
                // cleared.
                if (writeResult) {
                    mutableState.value = ViewerState.Loading(false)
                    mutableState.value = ViewerState.Hidden
                } else {
                    mutableState.value = ViewerState.Loading(false)
                }
            } else if (result is ResponseWrapper.Error) {
                // An Error result only clears the loading flag and emits no other state.
                mutableState.value = ViewerState.Loading(false)
            }
        }
    }

    private fun showFile(fileName: String) {
        mutableState.value = ViewerState.Loading(true)
        viewModelScope.launch {
            showFileCoroutine(this@FileViewerVM, fileName)
        }
    }


}
