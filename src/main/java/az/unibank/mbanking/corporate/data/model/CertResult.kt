/*
 * Certificate status result read from JSON: a nested Asan value, a signed flag and a registration
 * token.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * When built without arguments, asan starts as a new Asan() instead of null.
 */
data class CertResult(
    @field:JsonFieldName("asan") var asan: Asan? = Asan(),
    @field:JsonFieldName("certificateSigned") var certificateSigned: Boolean? = null,
    @field:JsonFieldName("registrationToken") var registrationToken: String? = null
) : Serializable
