/*
 * Pairs a fixed key with a reassignable OTP, with no SerializedName annotation on either field.
 */
package az.unibank.mbanking.corporate.data.model

data class VerifyOtpReqBody(
    val key: String?,
    var otp: String?
)
