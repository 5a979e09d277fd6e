/*
 * Shows the one-time-code entry screen. It reads tin, token, key and phone from the fragment
 * arguments and inflates the OTP layout. It then starts a three-minute countdown, shown as mm:ss,
 * that reveals the resend view when it ends. Two view-model signals, the back image, the resend
 * view and the code input are wired to handler objects that get this fragment plus an index, so
 * the follow-up work runs in those handlers. The binding exists only between onCreateView and
 * onDestroyView.
 */
package az.unibank.mbanking.corporate.ui.auth

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.auth.HiltOtpBaseFragment
import app.auth.OtpFragmentClickHandler
import app.auth.OtpFragmentObserver
import app.auth.OtpSubmitHandler
import app.ui.binding.FragmentOtpBinding
import az.unibank.mbanking.corporate.R
import java.util.concurrent.TimeUnit

class OtpFragment : HiltOtpBaseFragment() {

    val viewModel: UserManagementViewModel by viewModels()

    @JvmField var tin: String? = null
    @JvmField var token: String? = null
    @JvmField var key: String? = null
    @JvmField var phone: String? = null
    var _binding: FragmentOtpBinding? = null
    /**
     * The non-null assertion throws if this is read before onCreateView or after onDestroyView.
     */
    val binding: FragmentOtpBinding get() = _binding!!

    /**
     * Counts down 180000 ms in one-second ticks. It is one field per fragment, so it is started in
     * onViewCreated and cancelled in onDestroyView.
     */
    @JvmField val resendTimer = object : CountDownTimer(TimeUnit.MINUTES.toMillis(3), 1000) {
        override fun onFinish() {
            binding.resend.visibility = View.VISIBLE
        }

        @SuppressLint("DefaultLocale")
        override fun onTick(millisUntilFinished: Long) {
            // For example, 125000 ms left gives 2 minutes and 125 - 120 = 5 seconds, shown as
            // 02:05.
            binding.timer.text = String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When there are no arguments, all four fields stay null.
        arguments?.let {
            tin = it.getString("tin")
            token = it.getString("token")
            key = it.getString("key")
            phone = it.getString("phone")
        }

        // The device id is read here but its value is not used
        Settings.Secure.getString(activity?.contentResolver, Settings.Secure.ANDROID_ID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.authResponseSignal.observe(viewLifecycleOwner, OtpFragmentObserver(this, 0))

        viewModel.verifyOtpSignal.observe(viewLifecycleOwner, OtpFragmentObserver(this, 1))

        binding.inputOtp.requestCodeFocus()

        resendTimer.start()

        binding.toolbar.imageView.setOnClickListener(OtpFragmentClickHandler(this, 0))
        binding.subtitle.text = getString(R.string.otp_subtitle, "+994$phone")
        binding.resend.setOnClickListener(OtpFragmentClickHandler(this, 1))
        binding.inputOtp.onCodeChangedListener = OtpSubmitHandler(this)
    }

    override fun onDestroyView() {
        // The timer is cancelled before the binding is nulled, so a late onTick or onFinish cannot
        // reach the binding after it is cleared.
        resendTimer.cancel()
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
