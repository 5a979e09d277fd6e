package app.requests

/**
 * The list screen reads only requests; a null list clears the adapter.
 */
data class RequestListModel(
    val confirmedRequestsCount: Int?,
    val deviceCount:Int?,
    val showActivateButton: Boolean,
    val requests: List<RequestModel>?
)
