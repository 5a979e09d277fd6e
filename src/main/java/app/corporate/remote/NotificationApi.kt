package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.NotificationItem
import retrofit2.Response as i0_2
import retrofit2.http.GET as f_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Query as t_2

interface NotificationApi {

    @f_2("api/notifications/notifications")
    suspend fun getNotifications(
        @t_2("page") page: Int,
        @t_2("size") size: Int
    ): i0_2<List<NotificationItem>>

    /**
     * Shares its path with getNotifications; only the annotation tells the two requests apart.
     */
    @p_2("api/notifications/notifications")
    suspend fun updateNotifications(@t_2("ids") ids: IntArray): i0_2<com.google.gson.JsonObject>

}
