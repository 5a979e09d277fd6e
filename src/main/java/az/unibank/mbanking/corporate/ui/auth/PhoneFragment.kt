/*
 * Builds the login screen where the user enters either a user id or a tax number and accepts an
 * agreement shown as HTML text. A radio group switches between the two kinds of input. The
 * fragment reads a temporary token from the hosting activity's intent and observes two view-model
 * signals. It also attaches click handlers that each get this fragment and a per-view index, so
 * the login and navigation steps run inside those handlers. updateInputMode resets the single text
 * field for the chosen mode, and the screen starts in user-id mode.
 */
package az.unibank.mbanking.corporate.ui.auth

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import app.account.CheckedChangeListener
import app.auth.HiltPhoneBaseFragment
import app.auth.PhoneFragmentClickHandler
import app.auth.PhoneObserver
import app.ui.binding.ActivityRequisitesBinding
import az.unibank.mbanking.corporate.R
import java.util.Properties

class PhoneFragment : HiltPhoneBaseFragment() {

    var _binding: ActivityRequisitesBinding? = null
    val binding: ActivityRequisitesBinding get() = _binding!!
    val user_management: UserManagementViewModel by viewModels()

    lateinit var properties: Properties
    var tempToken: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivityRequisitesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cancelView.setOnClickListener(PhoneFragmentClickHandler(this, 0))
        updateInputMode(false)

        // This is null when the fragment has no activity or the intent has no such extra.
        tempToken = activity?.intent?.getStringExtra("tempToken")

        user_management.authResult.observe(viewLifecycleOwner, PhoneObserver(this, 0))

        user_management.authResponseSignal.observe(viewLifecycleOwner, PhoneObserver(this, 1))

        binding.loginButton.setOnClickListener(PhoneFragmentClickHandler(this, 1))

        binding.howToGetAsanView.setOnClickListener(PhoneFragmentClickHandler(this, 2))

        /*[Button] ASAN imza barədə ətraflı*/
        binding.whatIsAsanView.setOnClickListener(PhoneFragmentClickHandler(this, 3))

        binding.agreementText.setOnClickListener(PhoneFragmentClickHandler(this, 4))
        binding.agreementText.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(
                    getString(R.string.login_accept_text),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            else
                Html.fromHtml(getString(R.string.login_accept_text))

        /*[RadioButton Group] chckedChange Handler for radio buttons*/
        binding.radioGroup.setOnCheckedChangeListener(CheckedChangeListener(1, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared after super, so any later use of the binding getter throws
        // instead of touching a dead view.
        _binding = null
    }

    /**
     * Replaces the whole filter array, so the field allows at most 10 characters for a tax number
     * and 6 for a user id.
     */
    fun updateInputMode(isTin: Boolean) {
        if (isTin) {
            binding.userIdLabel.text = getString(R.string.voen)
            binding.inputEditText.filters = arrayOf(InputFilter.LengthFilter(10))
            // The text is cleared because a length filter only limits new edits and would not
            // shorten a value typed under the other mode.
            binding.inputEditText.setText("")
            binding.inputEditText.hint = getString(R.string.enter_tin_hint)
        } else {
            binding.userIdLabel.text = getString(R.string.user_id)
            binding.inputEditText.filters = arrayOf(InputFilter.LengthFilter(6))
            binding.inputEditText.setText("")
            binding.inputEditText.hint = getString(R.string.enter_user_id_hint)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
