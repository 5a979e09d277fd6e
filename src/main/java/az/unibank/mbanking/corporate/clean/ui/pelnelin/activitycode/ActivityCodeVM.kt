/*
 * Holds the state of the business activity code screen and turns screen events into state changes
 * and background requests. onEvent is the single entry point, and send and handleEvent forward to
 * it. Most branches set Loading and then launch a coroutine extension function in viewModelScope.
 * Selection and list replacement instead edit activityCodeModel in place and republish it as
 * ActivityCodeSuccess. The aliases state, effect, model and fileName read and write the same
 * backing values as uiState, activities, activityCodeModel and fileId.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.model.ActivitiesModel
import app.activity.model.ActivityCodeModel
import app.dialog2.SingleLiveEvent
import app.files.FileOperationsApi
import app.files.PelnelinApi
import app.filelist.FileModel
import activitycode.coroutines.ActivityCodeEvent
import activitycode.coroutines.addNewFile
import activitycode.coroutines.deleteFile
import activitycode.coroutines.downloadFile
import activitycode.coroutines.getActivityCodes
import activitycode.coroutines.getActivityModels
import activitycode.coroutines.onBackPressed
import activitycode.coroutines.sendBusinessCodeData
import activitycode.coroutines.UiState
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.ActivitiesRequestModel
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.BusinessActivityCodeRequest
import file.FileWriter
import kotlinx.coroutines.launch

class ActivityCodeVM(
    val fileOperationsRepository: FileOperationsApi,
    val pelneLinRepository: PelnelinApi,
    val fileWriter: FileWriter
) : ViewModel() {
    /**
     * Starts as Idle, and onEvent tests for Idle to decide whether a retry also loads the activity
     * models.
     */
    val mutableUiState = MutableLiveData<UiState>(UiState.Idle)
    val uiState: LiveData<UiState> = mutableUiState

    /** The file repository under the name the request functions use. */
    val fileOperationsApi: FileOperationsApi get() = fileOperationsRepository

    /** The name the delete confirmation sends its event under. */
    fun send(event: ActivityCodeEvent) = onEvent(event)

    /** The name the Java click listener sends its events under. */
    fun handleEvent(event: ActivityCodeEvent) = onEvent(event)

    /**
     * Content id that DownloadOtherFile downloads; it stays empty until a caller sets it, directly
     * or through fileName.
     */
    var fileId: String = ""

    var activityCodeModel: ActivityCodeModel? = null
    private val activitiesEvent = SingleLiveEvent<List<ActivitiesModel>>()
    val activities: SingleLiveEvent<List<ActivitiesModel>> = activitiesEvent

    /** The names the screen and its helpers use: state, effect (the confirmed activities), model, fileName. */
    val state: LiveData<UiState> get() = uiState
    val effect: LiveData<List<ActivitiesModel>> get() = activities
    var model: ActivityCodeModel?
        get() = activityCodeModel
        set(value) {
            activityCodeModel = value
        }
    var fileName: String
        get() = fileId
        set(value) {
            fileId = value
        }


    /**
     * Maps a successful file list response to FileModel values. It returns null when the response
     * body is null and on error; in the error case it also publishes UiState.Error.
     */
    suspend fun getLicenseFiles(): List<FileModel>? {
        when (val fileListResponse = fileOperationsRepository.getFileList()) {
            is ResponseWrapper.Success -> {
                return fileListResponse.value?.body()?.map {
                    FileModel(it.contentId, it.fileExtension, it.fileName, it.fileSize)
                }
            }

            is ResponseWrapper.Error -> mutableUiState.value =
                UiState.Error(fileListResponse.error)
        }
        return null
    }

    fun onEvent(event: ActivityCodeEvent) {
        when (event) {
            is ActivityCodeEvent.RetryRequested -> {
                // Only a retry made while Idle also launches getActivityModels. In every case
                // Loading is set again and getActivityCodes is launched, so the first retry starts
                // two requests and later ones start one.
                if (mutableUiState.value is UiState.Idle) {
                    mutableUiState.value = UiState.Loading(true)
                    viewModelScope.launch { getActivityModels() }
                }
                mutableUiState.value = UiState.Loading(true)
                viewModelScope.launch { getActivityCodes() }
            }

            is ActivityCodeEvent.ChangeMainActivity -> {
                // Marks as main exactly the items whose code equals event.code and clears the
                // rest, e.g. codes A, B, C with event B leaves only B main. A null event code
                // matches items whose code is null. The success state is published even when the
                // model is null.
                activityCodeModel?.activities?.forEach {
                    it.isMain = it.code == event.code
                }
                mutableUiState.value = UiState.ActivityCodeSuccess(activityCodeModel)
            }

            is ActivityCodeEvent.SendActivityCodeData -> {
                mutableUiState.value = UiState.Loading(true)
                // Null codes become empty strings and a null isMain becomes false; with no model,
                // the request's activity list is null.
                val request = BusinessActivityCodeRequest(
                    activityCodeModel?.activities?.map {
                        ActivitiesRequestModel(it.code.orEmpty(), it.isMain ?: false)
                    },
                    event.description
                )
                viewModelScope.launch { sendBusinessCodeData(request) }
            }

            is ActivityCodeEvent.ConfirmRequested -> {
                // Emits nothing when the model or its list is null.
                activityCodeModel?.activities?.let { activities.value = it }
            }

            is ActivityCodeEvent.AddNewFile ->{
                mutableUiState.value = UiState.Loading(true)
                viewModelScope.launch { addNewFile(event.fileURI) }
            }

            is ActivityCodeEvent.DeleteFile ->{
                mutableUiState.value = UiState.Loading(true)
                viewModelScope.launch { deleteFile(event.contentId) }
            }

            is ActivityCodeEvent.OnNewActivitiesAdded -> {
                // A null list is ignored, which leaves the current activities and state as they
                // were.
                if (event.activities != null) {
                    activityCodeModel?.activities = event.activities
                    mutableUiState.value = UiState.ActivityCodeSuccess(activityCodeModel)
                }
            }

            is ActivityCodeEvent.RefreshRequested -> {
                viewModelScope.launch { onBackPressed() }
            }
            is ActivityCodeEvent.DownloadOtherFile -> {
                // fileId is read now, before the coroutine starts, so a later change to it does
                // not alter this download; a null uri ends the coroutine without calling
                // downloadFile.
                val id = fileId
                mutableUiState.value = UiState.Loading(true)
                viewModelScope.launch { downloadFile(id, event.uri ?: return@launch) }
            }
        }
    }

}
