/*
 * Holds an Asan sign result's verification code and status message; a plain class, so equality is
 * by reference.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

class AsanSignResult(
    @b_2("verificationCode") var verificationCode: String? = null,
    @b_2("statusMessage") var statusMessage: String? = null
) : Serializable
