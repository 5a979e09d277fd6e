/*
 * Declares the Retrofit calls for the Soft-POS file endpoints: three multipart uploads, streamed
 * downloads, listing, details and deletion. Every method suspends and returns the raw Response,
 * leaving success checks and body handling to callers.
 */
package app.pelnelin

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.fileoperations.FileDTO
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming

/**
 * Soft-POS file API, relative to uposBaseUrl. Uploads send their files as multipart parts named
 * "files".
 */
interface FileOperationsService {

    /**
     * Each list element is sent as its own part of one multipart request; the two uploads below
     * work the same way on other paths.
     */
    @Multipart
    @POST("file/upload/object-code")
    suspend fun uploadObjectCodeFiles(@Part files: List<MultipartBody.Part>): Response<List<FileDTO>>

    @Multipart
    @POST("file/upload/object-image")
    suspend fun uploadObjectImageFiles(@Part files: List<MultipartBody.Part>): Response<List<FileDTO>>

    @Multipart
    @POST("file/upload/license")
    suspend fun uploadLicenseFiles(@Part files: List<MultipartBody.Part>): Response<List<FileDTO>>

    @Streaming
    @GET("file/contract/{id}/download")
    suspend fun downloadContact(@Path("id") id: String): Response<ResponseBody>

    /** The files of a submitted request. */
    @GET("file/request/{id}")
    suspend fun submitRequest(@Path("id") id: String): Response<List<FileDTO>>

    @GET("file/list")
    suspend fun getFileList(): Response<List<FileDTO>>

    @GET("file/details/{id}")
    suspend fun getFileDetails(@Path("id") id: String): Response<List<FileDTO>>

    /**
     * The name fills one path segment; the body streams as with downloadContact.
     */
    @Streaming
    @GET("file/download/{name}")
    suspend fun downloadFile(@Path("name") name: String): Response<ResponseBody>

    /**
     * Deletion also answers with a FileDTO list.
     */
    @DELETE("file/{name}")
    suspend fun deleteFile(@Path("name") name: String): Response<List<FileDTO>>
}
