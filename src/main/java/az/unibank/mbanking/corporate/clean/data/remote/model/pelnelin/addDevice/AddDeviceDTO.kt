/*
 * Plain data holder for an added device: account, owner's first and last name, object code,
 * request ID, shop name and status, all mutable non-null strings.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.addDevice

data class AddDeviceDTO(
    var account: String,
    var firstName: String,
    var lastName: String,
    var objectCode: String,
    var requestId: String,
    var shopName: String,
    var status: String,
)
