/*
 * Declares the Retrofit endpoints for credits and deposits: lists filtered by status or type,
 * deposit and credit histories, a credit graph, and rename and order calls. Retrofit builds the
 * implementation from the annotations, turning each parameter into a query string or a request
 * body. The paged calls all take page and size and return their items inside CommonListObject.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.CommonListObject
import az.unibank.mbanking.corporate.data.model.CreditHistoryItem
import az.unibank.mbanking.corporate.data.model.CreditItem
import az.unibank.mbanking.corporate.data.model.CreditOrderReqBody
import az.unibank.mbanking.corporate.data.model.DepositHistoryItem
import az.unibank.mbanking.corporate.data.model.DepositItem
import az.unibank.mbanking.corporate.data.model.LoanGraph
import az.unibank.mbanking.corporate.data.model.UpdateCreditNameReqBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Every call suspends and returns Retrofit's Response of the model, not the bare model.
 */
interface CreditApi {

    /**
     * The Kotlin parameter is creditType, but it goes on the wire as creditStatus.
     */
    @GET("api/credits/credit/status")
    suspend fun getCreditItems(
        @Query("creditStatus") creditType: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<CommonListObject<CreditItem>>

    /**
     * Deposits are filtered by a query named type, not by a status query as credits are.
     */
    @GET("api/credits/deposit/status")
    suspend fun getDepositItems(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<CommonListObject<DepositItem>>

    /**
     * This is the only call with a date range; both dates are sent as plain strings in whatever
     * format the caller supplies.
     */
    @GET("api/credits/deposit/history")
    suspend fun getDepositHistory(
        @Query("agrNo") agrNo: String,
        @Query("branch") branch: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<CommonListObject<DepositHistoryItem>>

    /**
     * Unlike deposit history, this uses the v2 path and takes no date range.
     */
    @GET("api/credits/v2/credit/history")
    suspend fun getCreditHistory(
        @Query("agrNo") agrNo: String,
        @Query("branch") branch: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<CommonListObject<CreditHistoryItem>>

    /**
     * The agreement number goes out as agreementNumber here, while the history calls use agrNo,
     * and the result is a bare list with no paging.
     */
    @GET("api/credits/credit/graph")
    suspend fun getCreditGraph(
        @Query("agreementNumber") agrNo: String,
        @Query("branch") branch: String,
    ): Response<List<LoanGraph>>

    /**
     * Both write calls take one request object and return a ResponseBody rather than a parsed model.
     */
    @PUT("api/credits/credit/rename")
    suspend fun renameCredit(
        @Body body: UpdateCreditNameReqBody
    ): Response<ResponseBody>

    @POST("api/credits/credit/order")
    suspend fun createCreditOrder(
        @Body body: CreditOrderReqBody
    ): Response<ResponseBody>

}
