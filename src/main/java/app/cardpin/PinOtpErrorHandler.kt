package app.cardpin

import az.unibank.mbanking.corporate.ui.card.changepin.ChangePinOtpFragment

/**
 * Runs when the error dialog of a failed code check is closed: the entered code is cleared so a
 * new one can be typed.
 */
class PinOtpErrorHandler(private val fragment: ChangePinOtpFragment) : (String?) -> Unit {
    override fun invoke(input: String?) {
        fragment.binding?.inputOtp?.text = ""
    }
}
