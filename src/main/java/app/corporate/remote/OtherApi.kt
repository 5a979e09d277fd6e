/*
 * Declares two Retrofit endpoints, one for exchange rates and one for paged bank content. Both
 * return a retrofit2 Response, so callers must check the status themselves.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.CommonListObject
import az.unibank.mbanking.corporate.data.model.ExchangeRatesResult
import az.unibank.mbanking.corporate.data.model.LocationItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface OtherApi {
    @GET("api/cbs/exchange/currency-rate/TELLER")
    suspend fun getExchangeRates(): Response<ExchangeRatesResult>
    /**
     * page, size and type are sent as query parameters, and the result is a CommonListObject of
     * LocationItem.
     */
    @GET("api/content/getBankContent")
    suspend fun getBankContent(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("type") type: String
    ): Response<CommonListObject<LocationItem>>


}
