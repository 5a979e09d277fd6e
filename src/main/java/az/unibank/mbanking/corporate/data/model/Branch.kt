/*
 * Mutable branch fields mapped to JSON by Gson, and Serializable so instances fit in a Bundle.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

data class Branch(
    @JsonFieldName("branchCode")
    var branchCode: String? = null,
    @JsonFieldName("branchChar")
    var branchChar: String? = null
) : Serializable
