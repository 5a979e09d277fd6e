/*
 * Request body that serializes the password under the JSON key "password".
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class VerifyPasswordReqBody(
    @JsonFieldName("password")
    val password: String
)
