/*
 * Holds the activity-code screen's state and turns each request into a coroutine that loads codes
 * or downloads a file. A request first sets state to Loading. It then launches a worker in
 * viewModelScope and hands it this view model, so the worker reaches the APIs, the file writer and
 * the state through the public members. Those coroutines are cancelled when the view model is
 * cleared.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycodestatic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.files.FileOperationsApi
import app.files.PelnelinApi
import app.filelist.FileModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.fileoperations.FileDTO
import retrofit2.Response
import activitycode.ActivityCodeDataCoroutine
import activitycode.ActivityCodeRequest
import activitycode.ActivityCodeState
import activitycode.DownloadFileCoroutine
import file.FileWriter
import kotlinx.coroutines.launch

class StaticActivityCodeVM(
    val fileOperationsRepository: FileOperationsApi,
    val pelneLinRepository: PelnelinApi,
    val fileWriter: FileWriter
) : ViewModel() {
    /**
     * Read when a DownloadFile request arrives, so it must be set before that request is sent; its
     * value at that moment is what the download receives.
     */
    var selectedCode = ""
    private val _state: MutableLiveData<ActivityCodeState> = MutableLiveData(ActivityCodeState.Initial)
    /**
     * Points to the same object as _state, so a write through either name reaches the same
     * observers.
     */
    val state: MutableLiveData<ActivityCodeState> = _state

    /** The names the screen and the request classes use. */
    val uiState: LiveData<ActivityCodeState> get() = state
    val pelnelinApi: PelnelinApi get() = pelneLinRepository
    val fileOperationsApi: FileOperationsApi get() = fileOperationsRepository

    fun onEvent(request: ActivityCodeRequest) = handleRequest(request)

    /** The licence files of the request. */
    suspend fun getLicenseFiles(requestId: String): List<FileModel>? = getFileModels(requestId)

    /**
     * Maps each returned FileDTO to a FileModel with the same four fields. An error response is
     * published as the Error state and yields null. A success whose value or body is null also
     * yields null, and the state is left unchanged.
     */
    private suspend fun getFileModels(contentId: String): List<FileModel>? {
        return when (val resp = fileOperationsRepository.getFileDetails((contentId))) {
            is ResponseWrapper.Success<Response<List<FileDTO>>> -> {
                resp.value?.body()?.map {
                    FileModel(
                        contentId = it.contentId,
                        fileExtension = it.fileExtension,
                        fileName = it.fileName,
                        fileSize = it.fileSize
                    )
                }
            }

            is ResponseWrapper.Error -> {
                _state.value = ActivityCodeState.Error(resp.error)
                null
            }
        }
    }

    /**
     * Both branches set _state.value directly, so this must run on the main thread. Loading is set
     * before the launch, so observers see it before any coroutine work starts.
     */
    fun handleRequest(activityCodeRequest: ActivityCodeRequest) {
        when (activityCodeRequest) {
            is ActivityCodeRequest.GetActivityCodes -> {
                _state.value = ActivityCodeState.Loading(isLoading = true)
                viewModelScope.launch { ActivityCodeDataCoroutine(this@StaticActivityCodeVM, activityCodeRequest.requestId).run(this) }
            }

            is ActivityCodeRequest.DownloadFile -> {
                // Copies selectedCode now, so a later change to it doesn't alter this download.
                val code: String = selectedCode
                _state.value = ActivityCodeState.Loading(isLoading = true)
                // If the request has no uri, the launched block returns before the download
                // coroutine is built.
                viewModelScope.launch { DownloadFileCoroutine(this@StaticActivityCodeVM, code, activityCodeRequest.uri ?: return@launch).run(this) }
            }
        }
    }
}
