/*
 * Groups an access token, a refresh token and a device id under their JSON keys.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class UserToken(
    @b_2("accessToken")
    var accessToken: String? = null,
    @b_2("refreshToken")
    var refreshToken: String? = null,
    @b_2("deviceId")
    var deviceId: String? = null
)
