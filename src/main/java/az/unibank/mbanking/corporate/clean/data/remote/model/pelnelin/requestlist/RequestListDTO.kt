/*
 * Wraps a required mutable list of request entries together with nullable counts of confirmed
 * requests and devices.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.requestlist

data class RequestListDTO(
    var confirmedRequestsCount: Int? = null,
    var deviceCount: Int? = null,
    var requests: MutableList<RequestDTO>,
)
