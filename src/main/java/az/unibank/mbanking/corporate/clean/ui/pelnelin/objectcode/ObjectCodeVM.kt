/*
 * Runs the editable object-code screen: it keeps the current ObjectCodeDTO and two cached file
 * lists, contracts and images, and reports every step as an ObjectCodeState on one LiveData. On
 * creation it publishes Loading and loads the code, then fetches both lists concurrently with the
 * dto's request id. Intents arrive through onEvent, which makes the calls itself, or through
 * onIntent, which hands most of them to top-level jobs that receive this view model. In onEvent,
 * uploads check the cached lists to keep each under five files, uploads and deletes refetch the
 * list they changed, and a clear drops all three caches.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode

import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.files.FileOperationsApi
import app.files.PelnelinApi
import app.fragment3.ObjectCodeIntent
import app.fragment3.ObjectCodeState
import app.filelist.FileModel
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.ObjectCodeDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.ObjectCodeRequest
import file.FileWriter as FileWriterImpl
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import app.files.saveImage
import app.fragment3.DeleteDocumentFileCoroutine
import app.fragment3.DeleteImageFileCoroutine
import app.fragment3.downloadFile
import app.fragment3.getTaxCode
import app.fragment3.sendObjectCode
import app.fragment3.uploadDocumentFileJob
import app.fragment3.uploadImageFileJob
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.fileoperations.FileDTO
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

class ObjectCodeVM(
    val fileOperationsRepository: FileOperationsApi,
    val pelneLinRepository: PelnelinApi,
    val fileWriter: FileWriterImpl
) : ViewModel() {

    /**
     * Starts as ObjectCodeEmpty, but init replaces it with Loading at once, so an observer
     * attached later sees Loading first.
     */
    private val _state = MutableLiveData<ObjectCodeState>(ObjectCodeState.ObjectCodeEmpty)
    /**
     * Exposes the same LiveData instance as writable to any holder of the view model, while state
     * exposes it read-only.
     */
    val mutableState: MutableLiveData<ObjectCodeState> get() = _state
    val state: LiveData<ObjectCodeState> = _state

    /**
     * Last loaded or sent dto. Its requestId keys every file fetch, and its code is sent on clear.
     * It is null before the first load succeeds and after a clear; fetches then use an empty
     * request id.
     */
    var objectCodeDto: ObjectCodeDTO? = null
    /**
     * Cached result of the last fetch. Null means not fetched, failed or cleared, and the upload
     * limit counts null as zero files.
     */
    var contracts : List<FileModel>? = null
    var images : List<FileModel>? = null
    /**
     * Read as the file name when onEvent handles DownloadFile, and passed to downloadFile by
     * onIntent. This class never writes it, so it stays empty unless set from outside.
     */
    var pendingCode: String = ""

    init {
        // Set synchronously in init, so Loading is the first observed value, before the coroutine
        // below runs.
        _state.value = ObjectCodeState.Loading(true)
        viewModelScope.launch {
            getObjectCodeData()
        }
    }

    private suspend fun getObjectCodeData() {
        // A success with a body stores the dto, publishes it, then publishes both lists. A success
        // without a body, or an error, publishes a failure state followed by ObjectCodeEmpty.
        when (val result = pelneLinRepository.getObjectCodes()) {
            is ResponseWrapper.Success -> {
                result.value.body()?.let { dto ->

                    objectCodeDto = dto
                    _state.value = ObjectCodeState.ObjectCodeDataSuccess(dto)
                    // The two fetches run concurrently on the view model's scope with the same
                    // request id and the default call. The first answer becomes contracts and the
                    // second images. If either publishes Error, ContractsFilesFetched still
                    // follows and replaces it.
                    val deferreds = listOf(
                        viewModelScope.async { fetchFiles(dto.requestId.orEmpty()) },
                        viewModelScope.async { fetchFiles(dto.requestId.orEmpty()) }
                    )
                    // awaitAll keeps launch order, so indexes 0 and 1 match the list above
                    // whichever fetch finishes first.
                    val resultsFiles = deferreds.awaitAll()


                    contracts = resultsFiles[0]
                    images = resultsFiles[1]

                    // isInitial is true here and in updateContracts. The send and refresh paths
                    // pass false.
                    _state.value = ObjectCodeState.ContractsFilesFetched(
                        resultsFiles[0],
                        resultsFiles[1],
                        isInitial = true
                    )
                }
                    ?: run {
                        // Two values in a row: setValue delivers each to active observers at once,
                        // so the screen sees the failure before the state resets to
                        // ObjectCodeEmpty.
                        _state.value = ObjectCodeState.ObjectCodeDataFailed
                        _state.value = ObjectCodeState.ObjectCodeEmpty
                    }
            }

            is ResponseWrapper.Error -> {
                // Same pair for a failed call: Error carrying the wrapper's error, then
                // ObjectCodeEmpty.
                _state.value = ObjectCodeState.Error(result.error)
                _state.value = ObjectCodeState.ObjectCodeEmpty
            }
        }
    }

    /**
     * Returns null both after publishing Error and when a success carries no data. Callers treat
     * either case as an empty list. The list is the request's own (submitRequest) unless another
     * call that answers with the files is given.
     */
    private suspend fun fetchFiles(
        id: String,
        call: suspend (String) -> ResponseWrapper<Response<List<FileDTO>>> = fileOperationsRepository::submitRequest
    ): List<FileModel>? {
        // The call gets id as its only argument. For the default submitRequest that is a request
        // id, and for deleteFile it is the file name.
        return when (val result = call(id)) {
            is ResponseWrapper.Success -> {
                // A missing body yields null. Otherwise each FileDTO becomes one FileModel in the
                // same order, so an empty body gives an empty list.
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
                // Error is published as a side effect and the caller only sees null, so any state
                // the caller publishes afterwards overwrites it.
                _state.value = ObjectCodeState.Error(result.error)
                null
            }
        }
    }

    /**
     * Every branch except ValidationObjectCode and RefreshObjectCode first publishes Loading(true)
     * synchronously, then makes its call in a new coroutine on viewModelScope. The outcome arrives
     * as later states.
     */
    fun onEvent(
        event: ObjectCodeIntent
    ) {
        when (event) {
            is ObjectCodeIntent.DeleteDocumentFile -> {
                _state.value = ObjectCodeState.Loading(true)
                viewModelScope.launch {

                    when (val result =
                        fileOperationsRepository.deleteDocumentFile(event.contentId)) {
                        is ResponseWrapper.Success -> {

                            // The contracts list is refetched and published before the success
                            // message, so the list is current when the message shows.
                            result.value.body()?.let { dto ->
                                updateContracts()
                                _state.value =
                                    ObjectCodeState.DeleteDocumentFileSuccess(dto.message)
                            } ?: run {
                                // A success without a body counts as a failure and shows a fixed
                                // message instead of the server's.
                                _state.value =
                                    ObjectCodeState.Error("Əməliyyat baş tutmadı. Sonra yenidən cəhd edin.")
                            }

                        }

                        is ResponseWrapper.Error -> {
                            _state.value = ObjectCodeState.Error(result.error)
                        }


                    }


                }
            }

            is ObjectCodeIntent.DeleteImageFile -> {
                _state.value = ObjectCodeState.Loading(true)

                viewModelScope.launch {

                    // Images are removed through deleteFile, not deleteDocumentFile. The success
                    // path refetches images through updateImages before publishing
                    // DeleteImageFileSuccess.
                    when (val result = fileOperationsRepository.deleteFile(event.contentId)) {
                        is ResponseWrapper.Success -> {

                            result.value.body()?.let { dto ->
                                updateImages()
                                _state.value = ObjectCodeState.DeleteImageFileSuccess(dto.message)

                            } ?: run {
                                _state.value =
                                    ObjectCodeState.Error("Əməliyyat baş tutmadı. Sonra yenidən cəhd edin.")
                            }


                        }


                        is ResponseWrapper.Error -> {
                            _state.value = ObjectCodeState.Error(result.error)
                        }


                    }


                }
            }

            is ObjectCodeIntent.DownloadFile -> {
                // pendingCode is read before the coroutine starts, so a later change to it does
                // not affect this download.
                val fileName = pendingCode
                _state.value = ObjectCodeState.Loading(true)
                viewModelScope.launch {
                    val data = pelneLinRepository.downloadFileByUrl(
                        fileName = fileName,
                        fileUri = event.uri
                    )
                    // The downloaded data goes to saveImage. Its callbacks publish
                    // DownLoadFileSuccess with the reported url, or an Error with a fixed message.
                    fileWriter.saveImage(
                        fileWriter = data,
                        onSuccess = { url ->
                            _state.value = ObjectCodeState.DownLoadFileSuccess(url)
                        },
                        onError = {
                            _state.value =
                                ObjectCodeState.Error("Fayl yükləmək mümkün olmadı!")
                        }
                    )
                }
            }

            is ObjectCodeIntent.SendObjectCode -> {
                _state.value = ObjectCodeState.Loading(true)

                // sign is the inverse of isGoingToContract: going to the contract step sends sign
                // = false, otherwise true.
                val request = ObjectCodeRequest(
                    code = event.code,
                    shopName = event.shopName,
                    sign = !event.isGoingToContract

                )
                viewModelScope.launch {
                    when (val result = pelneLinRepository.sendObjectCode(
                        request = request

                    )) {
                        is ResponseWrapper.Success -> {


                            // Only a body counts as success. The cached dto keeps its other fields
                            // and takes the sent code, while the published state carries the
                            // server's dto.
                            result.value.body()?.let { dto ->

                                // After a clear there is no cached dto, so the sent code starts a new one.
                                objectCodeDto = (objectCodeDto ?: ObjectCodeDTO(null, null, null, null)).apply { code = event.code }
                                _state.value = ObjectCodeState.ObjectCodeSendSuccess(dto)
                                // Here async runs as a child of the launched coroutine, not
                                // directly on viewModelScope as in getObjectCodeData, so
                                // cancelling this job also cancels both fetches.
                                val deferreds = listOf(
                                    async { fetchFiles(objectCodeDto?.requestId.orEmpty()) },
                                    async { fetchFiles(objectCodeDto?.requestId.orEmpty()) }
                                )
                                val resultsFiles = deferreds.awaitAll()
                                contracts = resultsFiles[0]
                                images = resultsFiles[1]

                                _state.value = ObjectCodeState.ContractsFilesFetched(
                                    resultsFiles[0],
                                    resultsFiles[1],
                                    isInitial = false
                                )

                            } ?: run {
                                // A success without a body gives ObjectCodeSendFailed, then
                                // ObjectCodeEmpty. The cached dto and lists are left unchanged.
                                _state.value = ObjectCodeState.ObjectCodeSendFailed
                                _state.value = ObjectCodeState.ObjectCodeEmpty
                            }

                        }

                        is ResponseWrapper.Error -> {
                            // On error the caches stay as they were, and the state resets to
                            // ObjectCodeEmpty after the Error.
                            _state.value = ObjectCodeState.Error(result.error)
                            _state.value = ObjectCodeState.ObjectCodeEmpty
                        }


                    }


                }
            }

            is ObjectCodeIntent.ValidationObjectCode -> {

                // Only the shop name is checked: null or "" gives the error_object_name_empty
                // resource, while any other name passes, even one of blanks only. The code is
                // never checked.
                val shopNameError = when (!event.shopName.isNullOrEmpty()) {
                    true -> null
                    false -> R.string.error_object_name_empty
                }


                shopNameError?.let { error ->
                    _state.value = ObjectCodeState.ValidationError(error)
                } ?: run {
                    // Nulls become empty strings. For example, code null with shopName "Shop"
                    // gives ValidationSuccess("", "Shop").
                    _state.value =
                        ObjectCodeState.ValidationSuccess(event.code.orEmpty(), event.shopName.orEmpty())
                }
            }

            is ObjectCodeIntent.RefreshObjectCode -> {

                viewModelScope.launch {
                    // Uses LoadingNoProgress rather than Loading. If no code is loaded, both lists
                    // are fetched with an empty request id.
                    _state.value = ObjectCodeState.LoadingNoProgress(true)
                    val results = listOf(
                        async { fetchFiles(objectCodeDto?.requestId.orEmpty()) },
                        async { fetchFiles(objectCodeDto?.requestId.orEmpty()) }
                    ).awaitAll()

                    // Both caches are replaced, so a failed fetch leaves null there, and the next
                    // upload limit counts it as zero.
                    contracts = results[0]
                    images = results[1]

                    _state.value = ObjectCodeState.ContractsFilesFetched(results[0], results[1], isInitial = false)

                }

            }

            is ObjectCodeIntent.AddNewDocumentFile -> {

                // Loading is published before the limit check, so a refused upload shows Loading,
                // then Error.
                _state.value = ObjectCodeState.Loading(true)
                viewModelScope.launch {
                    // The limit counts the cached list, not the server's. Size 5 gives Error and
                    // size 4 uploads.
                    val documentList = contracts ?: emptyList()

                    if (documentList.size >= 5) {
                        _state.value =
                            ObjectCodeState.Error("Maksimum 5 Sənəd əlavə edə bilərsiniz.")
                        return@launch
                    }

                    // toFile accepts only file-scheme URIs and throws IllegalArgumentException for
                    // any other, so fileUri must be a file URI.
                    val file = event.fileUri.toUri().toFile()

                    // The file's body is read from disk and sent under the part name "files" with
                    // the file's own name.
                    val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                    val filePart =
                        MultipartBody.Part.createFormData("files", file.name, requestFile)


                    when (val result =
                        fileOperationsRepository.uploadDocumentFile(file = filePart)) {

                        is ResponseWrapper.Success -> {

                            // A body counts as success: contracts are refetched and published
                            // before DocumentUploadSuccess.
                            result.value.body()?.let { dto ->
                                updateContracts()
                                _state.value =
                                    ObjectCodeState.DocumentUploadSuccess(dto.message)

                            } ?: run {
                                _state.value =
                                    ObjectCodeState.Error("Sənəd yükləmə uğursuz oldu. Xahiş olunur yenidən cəhd edəsiniz.")
                            }
                        }

                        is ResponseWrapper.Error -> {
                            // Both failure paths show the same fixed message; the wrapper's error
                            // is not shown.
                            _state.value =
                                ObjectCodeState.Error("Sənəd yükləmə uğursuz oldu. Xahiş olunur yenidən cəhd edəsiniz.")
                        }
                    }
                }


            }

            is ObjectCodeIntent.AddNewImageFile -> {

                _state.value = ObjectCodeState.Loading(true)
                viewModelScope.launch {
                    // As for documents, fileUri must be a file-scheme URI. Here it is resolved
                    // before the limit check.
                    val file = event.fileUri.toUri().toFile()


                    val imageList = images ?: emptyList()

                    // Same limit of five, counted on the cached images; null counts as zero.
                    if (imageList.size >= 5) {
                        _state.value =
                            ObjectCodeState.Error("Maksimum 5 Şəkil əlavə edə bilərsiniz.")
                        return@launch
                    }
                    val multiPart =
                        MultipartBody.Part.createFormData(
                            "files",
                            file.name,
                            file.asRequestBody("image/*".toMediaTypeOrNull())
                        )

                    // A success with a body refetches images through updateImages, which publishes
                    // ImageFilesFetched, then publishes ImageUploadSuccess.
                    when (val result = fileOperationsRepository.uploadImageFile(file = multiPart)) {
                        is ResponseWrapper.Success -> {
                            result.value.body()?.let { dto ->


                                updateImages()
                                _state.value =
                                    ObjectCodeState.ImageUploadSuccess(dto.message)
                            } ?: run {
                                _state.value =
                                    ObjectCodeState.Error("Şəkil yükləmə uğursuz oldu. Xahiş olunur yenidən cəhd edəsiniz.")
                            }

                        }

                        is ResponseWrapper.Error -> {
                            _state.value =
                                ObjectCodeState.Error("Şəkil yükləmə uğursuz oldu. Xahiş olunur yenidən cəhd edəsiniz.")
                        }

                    }


                }

            }

            is ObjectCodeIntent.ClearObjectCode -> {
                _state.value = ObjectCodeState.Loading(true)

                viewModelScope.launch {
                    // Sends the cached dto's code through objectCode, or "" when no dto is cached.
                    when (val result =
                        pelneLinRepository.clearObjectCode(objectCode = objectCodeDto?.objectCode.orEmpty())) {
                        is ResponseWrapper.Success -> {
                            // Any body counts as success. All three caches are dropped, so later
                            // fetches use an empty request id and upload limits start from zero.
                            result.value.body()?.let { isClearSuccess ->

                                objectCodeDto = null
                                contracts = null
                                images = null
                                _state.value = ObjectCodeState.ClearSuccess

                            }
                                ?: run {
                                    _state.value = ObjectCodeState.Error(
                                        "Məlumatları təmizləmək mümkün olmadı. Xahiş olunur əməliyyatı yenidən cəhd edəsiniz."
                                    )

                                }


                        }

                        is ResponseWrapper.Error -> {

                            _state.value = ObjectCodeState.Error(result.error)

                        }


                    }


                }


            }
        }
    }

    /** Runs a job of this screen in the view model's scope. */
    fun launch(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    /** Deletes a stored file; the answer is the list of files left. */
    suspend fun deleteFile(fileName: String): List<FileModel>? = fetchFiles(fileName, fileOperationsRepository::deleteFile)

    /**
     * What the screen's controls send: each intent runs the job whose states the screen's
     * observer (CallbackDispatcher) shows; the code's suffix asks for the tax code by ASAN.
     */
    fun onIntent(intent: ObjectCodeIntent) {
        // Unlike onEvent, RefreshObjectCode here reloads the whole code through getObjectCodeData,
        // and DownloadFile with a null uri does nothing and publishes no Loading. Uploads check
        // the limit before any Loading, and ValidationObjectCode is passed on to onEvent.
        when (intent) {
            is ObjectCodeIntent.ClearObjectCode -> { mutableState.value = ObjectCodeState.Loading(true); getTaxCode() }
            is ObjectCodeIntent.SendObjectCode -> {
                mutableState.value = ObjectCodeState.Loading(true)
                sendObjectCode(ObjectCodeRequest(intent.code, intent.shopName, !intent.isGoingToContract), intent.isGoingToContract)
            }
            is ObjectCodeIntent.RefreshObjectCode -> launch { getObjectCodeData() }
            is ObjectCodeIntent.AddNewDocumentFile -> uploadLimited(contracts, "Maksimum 5 Sənəd əlavə edə bilərsiniz.") { uploadDocumentFileJob(this@ObjectCodeVM, intent.fileUri) }
            is ObjectCodeIntent.AddNewImageFile -> uploadLimited(images, "Maksimum 5 Şəkil əlavə edə bilərsiniz.") { uploadImageFileJob(this@ObjectCodeVM, intent.fileUri) }
            is ObjectCodeIntent.DeleteDocumentFile -> { mutableState.value = ObjectCodeState.Loading(true); launch { DeleteDocumentFileCoroutine(this@ObjectCodeVM, intent.contentId).run { invoke() } } }
            is ObjectCodeIntent.DeleteImageFile -> { mutableState.value = ObjectCodeState.Loading(true); launch { DeleteImageFileCoroutine(this@ObjectCodeVM, intent.contentId).run { invoke() } } }
            is ObjectCodeIntent.DownloadFile -> intent.uri?.let { mutableState.value = ObjectCodeState.Loading(true); downloadFile(pendingCode, it) }
            is ObjectCodeIntent.ValidationObjectCode -> onEvent(intent)
        }
    }

    /** At most 5 files of a kind, counted from the last list. */
    private fun uploadLimited(files: List<FileModel>?, limitMessage: String, job: suspend () -> Unit) {
        // Null counts as zero. A full list publishes Error, with no Loading and no job. For
        // example, 5 cached images refuse the upload and 4 let it go on.
        if ((files?.size ?: 0) >= 5) {
            mutableState.value = ObjectCodeState.Error(limitMessage)
            return
        }
        // Loading is published synchronously before the job launches, so the job's own states
        // follow it.
        mutableState.value = ObjectCodeState.Loading(true)
        launch { job() }
    }

    /**
     * Refetches with the cached request id and publishes the images alone. A failed fetch leaves
     * images null and is published as an empty list after fetchFiles' Error.
     */
    private suspend fun updateImages() {
        images = fetchFiles(objectCodeDto?.requestId.orEmpty())
        _state.value =
            ObjectCodeState.ImageFilesFetched(images.orEmpty())

    }

    /**
     * Refetches contracts and publishes them together with the cached images, nulls as empty
     * lists, with isInitial = true.
     */
    private suspend fun updateContracts() {
        contracts = fetchFiles(objectCodeDto?.requestId.orEmpty())
        _state.value =
            ObjectCodeState.ContractsFilesFetched(
                contracts = contracts.orEmpty(),
                images = images.orEmpty(),
                isInitial = true
            )
    }
}

/** The file calls answer with the list of files, which carries no message of its own. */
private val List<FileDTO>.message: String? get() = null

/** The object code as the screen sends it: empty while none is set. */
val ObjectCodeDTO.objectCode: String get() = code.orEmpty()
