/*
 * Pairs a non-null phone and terminal ID into one mutable request object.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.addDevice

data class AddDeviceRequest(
    var phone: String,
    var terminalId: String
)
