/*
 * Wraps one nullable result flag read from JSON, so null is distinct from false.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class VerifyCardPinOtpResponse(
    @b_2("result")
    val result: Boolean?
)
