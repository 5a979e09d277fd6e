/*
 * Pairs a key with an OTP under the JSON keys key and otp.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class VerifyCardPinOtpRequest(
    @b_2("key")
    val key: String?,
    @b_2("otp")
    val otp: String?
)
