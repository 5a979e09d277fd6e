package app.auth

import androidx.biometric.BiometricPrompt
import az.unibank.mbanking.corporate.ui.auth.PinCodeActivity

class BiometricCallback(private val activity: PinCodeActivity) : BiometricPrompt.a_2() {
    override fun a(errString: CharSequence) {}
    override fun b() {}
    /**
     * Only this override reaches the activity; the other two do nothing.
     */
    override fun c(result: BiometricPrompt.b_2) {
        activity.onBiometricSuccess()
    }
}
