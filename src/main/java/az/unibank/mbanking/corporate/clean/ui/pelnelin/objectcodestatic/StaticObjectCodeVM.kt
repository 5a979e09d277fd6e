/*
 * Loads one stored object code by its request id, along with the two file lists tied to it, and
 * saves a selected file, reporting each step as an ObjectCodeState on LiveData. GetObjectCode
 * publishes Loading, fetches the code, then fetches both lists in turn and publishes everything as
 * one ObjectCodeReceived. DownloadFile uses fileExtension, which the fragment sets, as the file
 * name. The callbacks of saveImage then publish DownLoadFileSuccess or DownLoadFileError.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcodestatic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.files.FileOperationsApi
import app.files.PelnelinApi
import app.filelist.FileModel
import app.pelnelin.objectcode.ObjectCodeAction
import app.pelnelin.objectcode.ObjectCodeState
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import file.FileWriter as FileWriterImpl
import kotlinx.coroutines.launch
import app.files.saveImage
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.objectCode

class StaticObjectCodeVM(
    val fileOperationsRepository: FileOperationsApi,
    val pelneLinRepository: PelnelinApi,
    val fileWriter: FileWriterImpl
) : ViewModel() {

    /**
     * Starts Idle, which the fragment ignores, until an action arrives.
     */
    private val _state = MutableLiveData<ObjectCodeState>(ObjectCodeState.Idle)
    val mutableState: MutableLiveData<ObjectCodeState> get() = _state
    val state: LiveData<ObjectCodeState> = _state
    /**
     * Written by StaticObjectCodeFragment before a save and read when DownloadFile is handled;
     * empty until then.
     */
    var fileExtension: String = ""






    fun onEvent(
        event: ObjectCodeAction
    ) {
        when (event) {
            is ObjectCodeAction.GetObjectCode -> {
                _state.value = ObjectCodeState.Loading(true)
                viewModelScope.launch {
                    // The request id from the fragment's arguments is sent as the bpid argument.
                    when (val result = pelneLinRepository.getObjectCodeByBPID(bpid = event.requestId)) {
                        is ResponseWrapper.Success -> {
                            // Both fetchFiles calls run one after the other, contracts first, as
                            // arguments are evaluated in order. Nothing is published until both
                            // finish. A success without data only ends the loading state.
                            result.value.body()?.let { dto ->


                                _state.value = ObjectCodeState.ObjectCodeReceived(
                                    dto.objectCode,
                                    dto.shopName,
                                    fetchFiles(dto.requestId.orEmpty()),
                                    fetchFiles(dto.requestId.orEmpty())
                                )



                            } ?: run { _state.value = ObjectCodeState.Loading(false) }

                        }

                        is ResponseWrapper.Error -> {
                            // The fragment treats Error as the end of loading, showing the view
                            // again along with the dialog.
                            _state.value = ObjectCodeState.Error(result.error)

                        }
                    }

                }


            }

            is ObjectCodeAction.DownloadFile -> {

                // Read before launching, so the name is fixed at the moment the action arrives.
                val fileName = fileExtension
                _state.value = ObjectCodeState.Loading(true)

                viewModelScope.launch {

                    val data = pelneLinRepository.downloadFileByUrl(
                        fileName = fileName,
                        fileUri = event.uri
                    )
                    fileWriter.saveImage(
                        fileWriter = data,
                        onSuccess = { url ->
                            _state.value = ObjectCodeState.DownLoadFileSuccess(url)
                        },
                        onError = {
                            _state.value =
                                ObjectCodeState.DownLoadFileError("Fayl yükləmək mümkün olmadı!")
                        })
                }
            }
        }
    }

    /**
     * Called with the dto's requestId, whatever the parameter's name. On error it publishes Error
     * and returns null. GetObjectCode still publishes ObjectCodeReceived afterwards, so the
     * observer sees Error and then the received state with a null list.
     */
    suspend fun fetchFiles(objectCode: String): List<FileModel>? {
        return when (val result = fileOperationsRepository.submitRequest(objectCode)) {
            is ResponseWrapper.Success -> {
                // A missing body gives null, and an empty body gives an empty list; each FileDTO
                // maps to one FileModel in order.
                result.value?.body()?.map {
                    FileModel(
                        contentId = it.contentId,
                        fileExtension = it.fileExtension,
                        fileName = it.fileName,
                        fileSize = it.fileSize
                    )
                }

            }

            is ResponseWrapper.Error -> {
                _state.value = ObjectCodeState.Error(result.error)
                null
            }
        }
    }
}
