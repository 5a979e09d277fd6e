/*
 * Holds an auth response's key, verification code and token, all nullable and defaulting to null,
 * and is Serializable.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class AuthResponse(
    @b_2("key") var key: String? = null,
    @b_2("verificationCode") var verificationCode: String? = null,
    @b_2("token") var token: String? = null
) : Serializable
