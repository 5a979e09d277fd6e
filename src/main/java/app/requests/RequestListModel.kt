/*
 * Payload for the request list screen: counts, the activate-button flag and the requests.
 */
package app.requests

data class RequestListModel(
    val confirmedRequestsCount: Int?,
    val deviceCount:Int?,
    @JvmField
    val showActivateButton: Boolean,
    @JvmField
    val requests: List<RequestModel>?
)
