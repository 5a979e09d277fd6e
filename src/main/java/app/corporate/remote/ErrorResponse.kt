package app.corporate.remote

import java.io.Serializable

/**
 * Every field has a default, so partial error bodies still parse; errors starts empty.
 */
data class ErrorResponse(
    @ib.b_2("timestamp") val timestamp: String? = null,
    @ib.b_2("status") val status: Int? = null,
    @ib.b_2("error") val error: String? = null,
    @ib.b_2("message") val message: String? = null,
    @ib.b_2("errors") val errors: ArrayList<String> = arrayListOf(),
    @ib.b_2("key") val key: String? = null,
    @ib.b_2("path") val path: String? = null
) : Serializable
