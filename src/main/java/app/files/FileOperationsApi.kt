/*
 * Declares suspend file operations that each return a ResponseWrapper around a Retrofit Response,
 * so callers branch on Success or Error rather than catching exceptions. The batch uploads take
 * local paths, and the single-file uploads take ready multipart parts. The two downloads carry a
 * raw ResponseBody, while every other call carries a list of FileDTO.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.fileoperations.FileDTO
import retrofit2.Response as i0_2
import okhttp3.ResponseBody
import okhttp3.MultipartBody

interface FileOperationsApi {
    /**
     * Takes paths rather than parts; the implementation converts them to multipart parts itself.
     */
    suspend fun uploadObjectCodeFiles(paths: List<String>): ResponseWrapper<i0_2<List<FileDTO>>>

    suspend fun downloadContact(paths: String): ResponseWrapper<i0_2<ResponseBody>>

    suspend fun submitRequest(paths: String): ResponseWrapper<i0_2<List<FileDTO>>>

    suspend fun getFileList(): ResponseWrapper<i0_2<List<FileDTO>>>

    suspend fun getFileDetails(paths: String): ResponseWrapper<i0_2<List<FileDTO>>>

    suspend fun downloadFile(paths: String): ResponseWrapper<i0_2<ResponseBody>>

    suspend fun deleteFile(paths: String): ResponseWrapper<i0_2<List<FileDTO>>>

    suspend fun uploadObjectImageFiles(paths: List<String>): ResponseWrapper<i0_2<List<FileDTO>>>

    suspend fun uploadLicenseFiles(paths: List<String>): ResponseWrapper<i0_2<List<FileDTO>>>

    /** One object-code document, already packed as a multipart part. */
    suspend fun uploadDocumentFile(file: MultipartBody.Part): ResponseWrapper<i0_2<List<FileDTO>>>

    /** One object image, already packed as a multipart part. */
    suspend fun uploadImageFile(file: MultipartBody.Part): ResponseWrapper<i0_2<List<FileDTO>>>

    suspend fun deleteDocumentFile(contentId: String): ResponseWrapper<i0_2<List<FileDTO>>>
}
