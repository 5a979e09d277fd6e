/*
 * Carries the key, verification code and file links for Asan; all fields default to null, and it
 * is Serializable.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class Asan(
    @b_2("key") var key: String? = null,
    @b_2("verificationCode") var verificationCode: String? = null,
    @b_2("fileUri") var fileUri: String? = null,
    @b_2("downloadUri") var downloadUri: String? = null
) : Serializable
