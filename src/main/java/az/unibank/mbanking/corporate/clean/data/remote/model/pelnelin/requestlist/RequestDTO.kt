/*
 * Holds one request entry with contact person, ID, status and device count; each is nullable and
 * defaults to null.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.requestlist

data class RequestDTO (
    var contactPersonName: String? = null,
    var requestId: String? = null,
    var status: String? = null,
    var deviceCount: Int? = null,
)
