/*
 * Ignores its argument and clears the OTP input by blanking the text of the binding's fromDateBox;
 * the cast throws if that view is not an InputOtp.
 */
package app.auth

import az.unibank.mbanking.corporate.ui.auth.OtpFragment
import az.unibank.mbanking.corporate.ui.custom.InputOtp

class OtpClearHandler(private val fragment: OtpFragment) : Function1<String, Unit> {
    override fun invoke(it: String) {
        (fragment.binding.fromDateBox as InputOtp).text = ""
    }
}
