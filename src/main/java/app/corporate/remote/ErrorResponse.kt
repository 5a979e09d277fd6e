/*
 * Holds an error body that Gson parses from a failed response. Every field is nullable except
 * errors, which defaults to an empty list, and Serializable lets the object be stored or passed
 * with Java serialization.
 */
package app.corporate.remote

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrorResponse(
    @SerializedName("timestamp") val timestamp: String? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("errors") val errors: ArrayList<String> = arrayListOf(),
    @SerializedName("key") val key: String? = null,
    @SerializedName("path") val path: String? = null
) : Serializable
