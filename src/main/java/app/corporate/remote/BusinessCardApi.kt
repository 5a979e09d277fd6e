/*
 * Declares the Retrofit endpoints for business card orders, from reference data through order
 * creation to signing. Each method is a suspend function that returns a retrofit2 Response, so a
 * non-2xx reply comes back as a Response the caller must check rather than as a thrown
 * HttpException. Durations and risk levels are looked up by companyType, createCardOrder posts the
 * order, and signing is then addressed by orderId.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.Asan
import az.unibank.mbanking.corporate.data.model.AsanSignResult
import az.unibank.mbanking.corporate.data.model.CardOrderRequest
import az.unibank.mbanking.corporate.data.model.CardOrderResponse
import az.unibank.mbanking.corporate.data.model.CashoutLimitResponse
import az.unibank.mbanking.corporate.data.model.DurationResponse
import az.unibank.mbanking.corporate.data.model.UrgentOrderDetailResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BusinessCardApi {
    /**
     * companyType is placed into the URL as a path segment, which Retrofit URL-encodes by default.
     */
    @GET("api/business-card/business-card/durations/{companyType}")
    suspend fun getDurations(@Path("companyType") companyType: String
    ): Response<List<DurationResponse>>

    @GET("api/business-card/business-card/risk-levels/{companyType}")
    suspend fun getRiskLevels(@Path("companyType") companyType: String
    ): Response<List<CashoutLimitResponse>>

    @GET("api/business-card/business-card/urgent/details")
    suspend fun getUrgentOrderDetails(): Response<UrgentOrderDetailResponse>


    /**
     * The request is written into the body by whichever converter the Retrofit instance was built
     * with.
     */
    @POST("api/business-card/business-card")
    suspend fun createCardOrder(
        @Body request: CardOrderRequest
    ): Response<CardOrderResponse>
    @GET("api/business-card/business-card/sign/{orderId}")
    suspend fun getAsanSign(@Path("orderId") orderId: String): Response<Asan>

    /**
     * key and orderId go into the query string, and orderId names the same order that getAsanSign
     * signs.
     */
    @GET("api/business-card/business-card/sign-status")
    suspend fun getSignStatus(
        @Query("key") key: String,
        @Query("orderId") orderId: String
    ): Response<AsanSignResult>

}
