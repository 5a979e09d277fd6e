package app.requests

/**
 * Every field is nullable; the list screen routes taps by status and requestId.
 */
data class RequestModel(
    val contactPersonName: String? = null,
    val requestId: String? = null,
    val status: String? = null,
    val deviceCount: Int? = null,
)

/**
 * Row click of the request list.
 */
typealias ItemClickHandler = (RequestModel) -> Unit
