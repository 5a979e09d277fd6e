/*
 * Declares Retrofit suspend endpoints that read notifications page by page and mark chosen
 * notifications by ID; each endpoint returns a Response, so callers can check the HTTP status.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.NotificationItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface NotificationApi {

    @GET("api/notifications/notifications")
    suspend fun getNotifications(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<List<NotificationItem>>

    /**
     * Each element of ids is sent as its own repeated ids query parameter rather than in a request
     * body.
     */
    @PUT("api/notifications/notifications")
    suspend fun updateNotifications(@Query("ids") ids: IntArray): Response<com.google.gson.JsonObject>

}
