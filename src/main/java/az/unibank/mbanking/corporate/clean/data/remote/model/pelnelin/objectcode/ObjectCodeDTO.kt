/*
 * Holds a code, request id, shop name and status, all mutable and nullable.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode

data class ObjectCodeDTO constructor(
    var code: String?,
    var requestId: String?,
    var shopName: String?,
    var status: String?
)
