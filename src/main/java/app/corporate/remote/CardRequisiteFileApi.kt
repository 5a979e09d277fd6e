package app.corporate.remote

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Downloads card and account requisites as PDF files; the body is raw binary data.
 */
interface CardRequisiteFileApi {

    /**
     * Retrofit percent-encodes cardNo into a single path segment, so a slash cannot add path
     * levels.
     */
    @GET("api/file-managment/files/card/{cardNo}/requisite/pdf")
    suspend fun getCardRequisitePdf(@Path("cardNo") cardNo: String): Response<ResponseBody>

    @GET("api/file-managment/files/account/{accountId}/requisite/pdf")
    suspend fun getAccountRequisitePdf(@Path("accountId") accountId: String): Response<ResponseBody>
}
