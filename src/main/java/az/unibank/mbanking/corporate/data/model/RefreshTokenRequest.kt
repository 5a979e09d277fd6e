/*
 * Gson writes this as a JSON object whose only key is accessToken.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class RefreshTokenRequest(
    @JsonFieldName("accessToken")
    var accessToken: String? = null
)
