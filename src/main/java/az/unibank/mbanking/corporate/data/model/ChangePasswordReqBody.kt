/*
 * Gson request body pairing a new password with its confirmation under matching JSON keys.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class ChangePasswordReqBody(
    @JsonFieldName("confirmPassword")
    val confirmPassword: String,
    @JsonFieldName("newPassword")
    val newPassword: String,
)
