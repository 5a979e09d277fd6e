/*
 * Routes file operations to FileOperationsService through BaseRepository.apiCall. apiCall turns a
 * successful response into Success, turns an unsuccessful one into Error by parsing its JSON error
 * body into ErrorModel, and turns any thrown exception except cancellation into Error holding the
 * exception's message. The path-based methods first test a comparison of two different string
 * literals, which is false, so control reaches the else branch and the remote call. The path-based
 * uploads convert paths to multipart parts through MultipartFactory. The single-part upload and
 * delete methods skip both the factory and the literal check.
 */
package app.files

import app.api.ApiService
import app.multipart.MultipartFactory
import app.pelnelin.FileOperationsService
import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.fileoperations.FileDTO
import retrofit2.Response as i0_2
import com.google.gson.Gson
import okhttp3.ResponseBody
import okhttp3.MultipartBody

/**
 * api is passed up to BaseRepository and is read here only inside the literal-check branches.
 * multipartHelper builds the parts, and remoteService performs the requests.
 */
class FileOperationsRepositoryImpl(
    api: ApiService,
    private val multipartHelper: MultipartFactory,
    private val remoteService: FileOperationsService
) : BaseRepository(api), FileOperationsApi {

    /**
     * The parts are built before the branch, so createParts runs on every call, and a failure
     * there escapes both the try below and apiCall.
     */
    override suspend fun uploadObjectCodeFiles(paths: List<String>): ResponseWrapper<i0_2<List<FileDTO>>> {
        val multiparts = multipartHelper.createParts(paths)
        // Both operands are fixed literals that differ, so this test is false and the request goes
        // through apiCall.
        return if("mock" == "mocka") {
            try {
                // Gson parses the body against the List<FileDTO> type, and Response.success wraps
                // it as a successful response, with no HTTP status to check.
                val response: i0_2<List<FileDTO>> = i0_2.success(
                    Gson().fromJson(
                        api.mockResponse(""),
                        UploadObjectCodeFilesTypeToken().type
                    )
                )
                ResponseWrapper.Success(response)
            } catch (throwable: Throwable) {
                // A parse failure becomes an Error whose ErrorModel holds only the exception's
                // localized message, with the other three fields null.
                throwable.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        null,
                        null,
                        null,
                        throwable.localizedMessage
                    )
                )
            }
        } else {
            // The prepared parts list is sent as is, and apiCall picks Success or Error from
            // isSuccessful.
            apiCall { remoteService.uploadObjectCodeFiles(multiparts) }
        }
    }

    /**
     * Returns the ResponseBody body as is; no FileDTO list is parsed here.
     */
    override suspend fun downloadContact(paths: String): ResponseWrapper<i0_2<ResponseBody>> {
        // No parts are built here; paths is forwarded unchanged as a single string.
        return if("mock" == "mocka") {
            try {
                val response: i0_2<ResponseBody> = i0_2.success(
                    Gson().fromJson(
                        api.mockResponse(""),
                        DownloadContactTypeToken().type
                    )
                )
                ResponseWrapper.Success(response)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        null,
                        null,
                        null,
                        throwable.localizedMessage
                    )
                )
            }
        } else {
            // Nothing here reads the body, so it reaches the caller unread inside Success.
            apiCall { remoteService.downloadContact(paths) }
        }
    }

    /**
     * The parameter is named id here but paths in FileOperationsApi; either way it is forwarded
     * unchanged to the service.
     */
    override suspend fun submitRequest(id: String): ResponseWrapper<i0_2<List<FileDTO>>> {
        return if("mock" == "mocka") {
            try {
                val response: i0_2<List<FileDTO>> = i0_2.success(
                    Gson().fromJson(
                        api.mockResponse(""),
                        StaticFileListType().type
                    )
                )
                ResponseWrapper.Success(response)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        null,
                        null,
                        null,
                        throwable.localizedMessage
                    )
                )
            }
        } else {
            apiCall { remoteService.submitRequest(id) }
        }
    }

    /**
     * Takes no input, so the remote call has no arguments and only the response decides the
     * outcome.
     */
    override suspend fun getFileList(): ResponseWrapper<i0_2<List<FileDTO>>> {
        return if("mock" == "mocka") {
            try {
                val response: i0_2<List<FileDTO>> = i0_2.success(
                    Gson().fromJson(
                        api.mockResponse(""),
                        FileListTypeToken().type
                    )
                )
                ResponseWrapper.Success(response)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        null,
                        null,
                        null,
                        throwable.localizedMessage
                    )
                )
            }
        } else {
            apiCall { remoteService.getFileList() }
        }
    }

    /**
     * id goes unchanged to getFileDetails, and the result is still a FileDTO list rather than a
     * single item.
     */
    override suspend fun getFileDetails(id: String): ResponseWrapper<i0_2<List<FileDTO>>> {
        return if("mock" == "mocka") {
            try {
                val response: i0_2<List<FileDTO>> = i0_2.success(
                    Gson().fromJson(
                        api.mockResponse(""),
                        FileListType().type
                    )
                )
                ResponseWrapper.Success(response)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        null,
                        null,
                        null,
                        throwable.localizedMessage
                    )
                )
            }
        } else {
            apiCall { remoteService.getFileDetails(id) }
        }
    }

    /**
     * Like downloadContact, this yields a ResponseBody body rather than a FileDTO list.
     */
    override suspend fun downloadFile(paths: String): ResponseWrapper<i0_2<ResponseBody>> {
        // Follows the same shape as downloadContact: no parts are built, and a raw body is passed
        // through.
        return if("mock" == "mocka") {
            try {
                val response: i0_2<ResponseBody> = i0_2.success(
                    Gson().fromJson(
                        api.mockResponse(""),
                        DownloadFileTypeToken().type
                    )
                )
                ResponseWrapper.Success(response)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        null,
                        null,
                        null,
                        throwable.localizedMessage
                    )
                )
            }
        } else {
            apiCall { remoteService.downloadFile(paths) }
        }
    }

    /**
     * deleteFile forwards paths as one string, not a list.
     */
    override suspend fun deleteFile(paths: String): ResponseWrapper<i0_2<List<FileDTO>>> {
        return if("mock" == "mocka") {
            try {
                val response: i0_2<List<FileDTO>> = i0_2.success(
                    Gson().fromJson(
                        api.mockResponse(""),
                        DeleteFileTypeToken().type
                    )
                )
                ResponseWrapper.Success(response)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        null,
                        null,
                        null,
                        throwable.localizedMessage
                    )
                )
            }
        } else {
            // deleteDocumentFile below uses this same service call, passing a content id in place
            // of paths.
            apiCall { remoteService.deleteFile(paths) }
        }
    }

    /**
     * The order matches uploadObjectCodeFiles, with parts built first and the literal check
     * second; only the type token and the service method differ.
     */
    override suspend fun uploadObjectImageFiles(paths: List<String>): ResponseWrapper<i0_2<List<FileDTO>>> {
        val multiparts = multipartHelper.createParts(paths)
        return if("mock" == "mocka") {
            try {
                val response: i0_2<List<FileDTO>> = i0_2.success(
                    Gson().fromJson(
                        api.mockResponse(""),
                        UploadObjectImageFilesTypeToken().type
                    )
                )
                ResponseWrapper.Success(response)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        null,
                        null,
                        null,
                        throwable.localizedMessage
                    )
                )
            }
        } else {
            apiCall { remoteService.uploadObjectImageFiles(multiparts) }
        }
    }

    /**
     * Uses the same parts-first order; a license upload differs only in its type token and in the
     * service method it calls.
     */
    override suspend fun uploadLicenseFiles(paths: List<String>): ResponseWrapper<i0_2<List<FileDTO>>> {
        val multiparts = multipartHelper.createParts(paths)
        return if("mock" == "mocka") {
            try {
                val response: i0_2<List<FileDTO>> = i0_2.success(
                    Gson().fromJson(
                        api.mockResponse(""),
                        UploadLicenseFilesTypeToken().type
                    )
                )
                ResponseWrapper.Success(response)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                ResponseWrapper.Error(
                    ErrorModel(
                        null,
                        null,
                        null,
                        throwable.localizedMessage
                    )
                )
            }
        } else {
            // An empty paths list still reaches the service, holding whatever createParts returns
            // for it.
            apiCall { remoteService.uploadLicenseFiles(multiparts) }
        }
    }

    /**
     * Wraps the single part in a one-element list so that it reuses the batch object-code call.
     * For example, part P becomes listOf(P) and is sent to uploadObjectCodeFiles, with no
     * MultipartFactory step and no literal check.
     */
    override suspend fun uploadDocumentFile(file: MultipartBody.Part): ResponseWrapper<i0_2<List<FileDTO>>> =
        apiCall { remoteService.uploadObjectCodeFiles(listOf(file)) }

    /**
     * Mirrors uploadDocumentFile, but sends the one-element list to the batch image call instead.
     */
    override suspend fun uploadImageFile(file: MultipartBody.Part): ResponseWrapper<i0_2<List<FileDTO>>> =
        apiCall { remoteService.uploadObjectImageFiles(listOf(file)) }

    /** Documents and images are deleted through the same call. */
    override suspend fun deleteDocumentFile(contentId: String): ResponseWrapper<i0_2<List<FileDTO>>> =
        apiCall { remoteService.deleteFile(contentId) }
}
