package device

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.addDevice.AddDeviceDTO
import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel

/**
 * States of the device registration screen.
 */
sealed class RegisterDeviceState {
    object Initial : RegisterDeviceState()

    class Loading(@JvmField val isLoading: Boolean) : RegisterDeviceState() {
        @JvmField
        val visible: Boolean = isLoading
    }

    /** The server refused the request. */
    class Error(@JvmField val error: ErrorModel?) : RegisterDeviceState()

    /**
     * The phone failed the check: 1 wrong operator code, 2 too short, 3 empty.
     */
    class PhoneInvalid(@JvmField val status: Int) : RegisterDeviceState()

    /** The phone is valid and ready to be sent with the device id. */
    class Submit(@JvmField val phone: String) : RegisterDeviceState()

    class Completed(@JvmField val device: AddDeviceDTO?) : RegisterDeviceState()
}
