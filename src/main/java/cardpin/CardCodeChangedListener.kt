package cardpin

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.CardPinChangeRequest
import az.unibank.mbanking.corporate.ui.card.changepin.ChangeCardPinFragment

/**
 * The PIN entry of ChangeCardPinFragment. A full first entry opens the confirm step with it; a full
 * confirm entry equal to the first asks the server for the change (its OTP follows), a different
 * one is refused and cleared.
 */
class CardCodeChangedListener(private val fragment: ChangeCardPinFragment) : (String, Boolean) -> Unit {
    override fun invoke(code: String, isComplete: Boolean) {
        if (!isComplete) return
        if (fragment.isConfirm != true) {
            fragment.findNavController().navigate(
                R.id.action_changeCardPinFragment_to_confirmCardPinFragment,
                bundleOf("card" to fragment.card, "isConfirm" to true, "pinCodeString" to code)
            )
        } else if (code == fragment.pinCode) {
            fragment.accountViewModel.changeCardPin(CardPinChangeRequest(fragment.card?.cardNo, code))
        } else {
            fragment.showDialog(fragment.getString(R.string.attention), fragment.getString(R.string.card_pin_not_match))
            fragment.binding?.inputOtp?.text = ""
        }
    }
}
