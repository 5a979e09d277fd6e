/*
 * Holds a registration token and a password-changed flag, both defaulting to null, and supports
 * Java serialization.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class VerifyOtpResponse(
    @b_2("registrationToken")
    val registrationToken: String? = null,
    @b_2("passwordChanged")
    val passwordChanged: Boolean? = null
) : Serializable
