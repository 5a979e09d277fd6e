package cardpin

import az.unibank.mbanking.corporate.data.model.VerifyCardPinOtpRequest
import az.unibank.mbanking.corporate.ui.card.changepin.ChangePinOtpFragment

/**
 * The code entry of ChangePinOtpFragment: a full code is sent with the change key for checking.
 */
class OtpCodeChangedListener(private val fragment: ChangePinOtpFragment) : (String, Boolean) -> Unit {
    override fun invoke(code: String, isComplete: Boolean) {
        if (isComplete) {
            fragment.accountViewModel.verifyCardPinOtp(VerifyCardPinOtpRequest(fragment.key, code))
        }
    }
}
