/*
 * Shows the card PIN entry screen, either for setting a new PIN or for confirming it, depending on
 * the "isConfirm" argument. onCreate copies the card, the confirm flag and any earlier PIN from
 * the arguments into public fields. onCreateView creates the binding and onDestroyView clears it.
 * onViewCreated registers two CardPinChangeObserver instances and a CardCodeChangedListener, each
 * given this fragment so they can read its fields and binding. On the first, non-confirm step it
 * also requests the birth date for the TIN taken from the access token.
 */
package az.unibank.mbanking.corporate.ui.card.changepin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import session.PaymentPathProvider as ApiServiceBase
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.ui.account.AccountViewModel
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel
import app.cardpin.BaseChangeCardPinFragment
import cardpin.CardCodeChangedListener
import app.cardpin.CardPinChangeObserver
import databinding.FragmentChangeCardPinBinding
import com.auth0.android.jwt.JWT

class ChangeCardPinFragment : BaseChangeCardPinFragment() {

    private var _binding: FragmentChangeCardPinBinding? = null
    /**
     * Returns null once onDestroyView has run, so callers outside the view lifecycle must handle
     * null.
     */
    val binding get() = _binding

    @JvmField var isConfirm: Boolean? = false
    @JvmField var pinCode: String? = null
    @JvmField var card: Card? = null
    @JvmField var tin: String? = null

    private val userManagementViewModel by viewModels<UserManagementViewModel>()
    val accountViewModel by viewModels<AccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        card = arguments?.getSerializable("card") as? Card
        // If arguments is null, isConfirm becomes null, which skips the TIN lookup below and shows
        // the change title.
        isConfirm = arguments?.getBoolean("isConfirm")
        pinCode = arguments?.getString("pinCodeString")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding =
            FragmentChangeCardPinBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered before getBirthDate is called so the result reaches this observer, which is
        // tagged 0 to tell it apart from the cardPinChange observer tagged 1.
        userManagementViewModel.birthDate
            .observe(viewLifecycleOwner, CardPinChangeObserver(this, DEFAULT_INT))
        showMigrationMessage("", "")
        // tin is never assigned in this class, so the lookup depends only on isConfirm unless
        // another class sets tin.
        if (isConfirm == false && tin == null) {
            // The TIN is read from the claims of the current access token
            val accessToken = ApiServiceBase.userToken()?.accessToken
            // Without a token no birth-date request is made at all.
            if (accessToken != null) {
                // A missing TIN claim still triggers the request, with an empty string.
                val userTin = JWT(accessToken).getClaim("TIN").asString() ?: ""
                userManagementViewModel.getBirthDate(userTin)
            }
        }
        _binding!!.inputOtp.requestCodeFocus()
        accountViewModel.cardPinChange
            .observe(viewLifecycleOwner, CardPinChangeObserver(this, 1))
        _binding!!.subtitle.text = getString(
            R.string.set_new_pin_code_for_your_card, card?.getHalfCardNumber()
        )
        _binding!!.title.text =
            if (isConfirm == true) getString(R.string.confirm_card_pin)
            else getString(R.string.change_card_pin)

        _binding!!.inputOtp.onCodeChangedListener = CardCodeChangedListener(this)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
