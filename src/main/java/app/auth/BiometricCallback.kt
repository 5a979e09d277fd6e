/*
 * Passes only a successful biometric authentication on to the pin-code activity.
 */
package app.auth

import androidx.biometric.BiometricPrompt
import az.unibank.mbanking.corporate.ui.auth.PinCodeActivity

class BiometricCallback(private val activity: PinCodeActivity) : BiometricPrompt.AuthenticationCallback() {
    /**
     * The empty bodies mean errors and rejected attempts change nothing on the pin-code screen.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {}
    override fun onAuthenticationFailed() {}
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        activity.onBiometricSuccess()
    }
}
