package device

/**
 * User actions of the device registration screen.
 */
sealed class RegisterDeviceAction {
    /** Checks the typed phone number. */
    data class SubmitPhone(val phone: String?) : RegisterDeviceAction()

    /** Registers the phone number with this device's id. */
    data class Submit(val phoneNumber: String, val deviceId: String) : RegisterDeviceAction()
}
