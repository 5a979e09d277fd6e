/*
 * Handles the OTP step of a card PIN change, using the key, card and PIN passed in the arguments.
 * onViewCreated observes verifyPinOtp and cardPinChange through two PinOtpChangeObserver
 * instances, tagged 0 and 1. It also focuses the code input, starts a three-minute resend
 * countdown and hands this fragment to the code and resend listeners. The timer writes to the
 * binding, so onDestroyView cancels it before the binding is released.
 */
package az.unibank.mbanking.corporate.ui.card.changepin

import activitycode.DispatchClickListener
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.ui.account.AccountViewModel
import app.cardpin.BaseChangePinOtpFragment
import cardpin.OtpCodeChangedListener
import app.cardpin.PinOtpChangeObserver
import databinding.FragmentChangePinOtpBinding
import java.util.concurrent.TimeUnit

class ChangePinOtpFragment : BaseChangePinOtpFragment() {

    private var _binding: FragmentChangePinOtpBinding? = null
    val binding get() = _binding

    @JvmField var key: String? = null
    @JvmField var card: Card? = null
    @JvmField var pinCode: String? = null

    val accountViewModel by viewModels<AccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments all three fields stay null.
        arguments?.let { arg ->
            key = arg.getString("key")
            card = arg.getSerializable("card") as? Card
            pinCode = arg.getString("pinCodeString")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding =
            FragmentChangePinOtpBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    // Three-minute countdown before the code can be resent, updated every second
    @JvmField val resendTimer =
        object : CountDownTimer(TimeUnit.MINUTES.toMillis(3), TimeUnit.SECONDS.toMillis(1)) {
            // For example, l = 125000 gives 2 minutes and 125 − 120 = 5 seconds, shown as "02:05".
            override fun onTick(l: Long) {
                _binding!!.timer.text = String.format(
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(l),
                    TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            l
                        )
                    )
                )
            }

            // The resend button becomes visible only after the full countdown ends.
            override fun onFinish() {
                _binding!!.resend.visibility = View.VISIBLE
            }

        }

    override fun onDestroyView() {
        // Cancelling first matters because a tick arriving after _binding is nulled would throw on
        // the !! dereference.
        resendTimer.cancel()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        accountViewModel.verifyPinOtp
            .observe(viewLifecycleOwner, PinOtpChangeObserver(this, DEFAULT_INT))
        accountViewModel.cardPinChange
            .observe(viewLifecycleOwner, PinOtpChangeObserver(this, 1))
        _binding!!.inputOtp.requestCodeFocus()
        resendTimer.start()
        _binding!!.subtitle.text = getString(R.string.card_pin_otp_subtitle)

        _binding!!.inputOtp.onCodeChangedListener = OtpCodeChangedListener(this)
        // The click is dispatched with the fixed code 22 and this fragment.
        _binding!!.resend.setOnClickListener(DispatchClickListener(22, this))
    }

    companion object {
        const val DEFAULT_INT = 0
    }

}
