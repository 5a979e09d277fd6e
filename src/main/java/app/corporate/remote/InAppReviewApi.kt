/*
 * Retrofit interface for the rate-us endpoints: a POST with an InAppReviewRequest body and a GET,
 * both suspending and returning the raw Response<InAppReviewResponse> for the caller to check.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.InAppReviewRequest
import az.unibank.mbanking.corporate.data.model.InAppReviewResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface InAppReviewApi {

    @POST("/api/user-management/rate-us")
    suspend fun rateUs(@Body in_review: InAppReviewRequest): Response<InAppReviewResponse>

    @GET("api/user-management/rate-us/show")
    suspend fun getRateUs(): Response<InAppReviewResponse>
}
