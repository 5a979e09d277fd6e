/*
 * Android screen where a user registers this device with a phone number. onViewCreated shows the
 * user name from the "userName" argument. It also hands the controls, the text watcher, the
 * permission result and the view model's state to helper classes that receive this fragment.
 * submitPhoneNumber sends the typed number to RegisterDeviceVM as a SubmitPhone action, and
 * getDeviceId2 reads an identifier from TelephonyManager.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.credentials

import android.content.Context.TELEPHONY_SERVICE
import android.os.Build
import android.os.Build.VERSION_CODES.M
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import az.unibank.mbanking.corporate.databinding.FragmentRegisterDeviceBinding
import app.ui.device.BaseHiltFragment
import device.PhoneInputWatcher
import device.RegisterDeviceAction
import app.ui.device.RegisterDeviceClickListener
import app.ui.device.RegisterDeviceObserver

class RegisterDeviceFragment : BaseHiltFragment<FragmentRegisterDeviceBinding, RegisterDeviceVM>() {


    var phoneNumber: String? = null

    val viewModel: RegisterDeviceVM by viewModels()

    /**
     * Registered in a field initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires; the granted flag goes to a RegisterDeviceObserver.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        RegisterDeviceObserver(this)
    )

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRegisterDeviceBinding
        get() = FragmentRegisterDeviceBinding::inflate


    override fun onViewCreated(view: View) = with(binding) {
        binding.labelUserName.text = arguments?.getString("userName")

        // One listener class serves both controls; only the integer, 0 here and 1 for the end
        // icon, tells them apart.
        continueBtn.setOnClickListener(RegisterDeviceClickListener(this@RegisterDeviceFragment, 0))
        phoneInputLayout.setEndIconOnClickListener(RegisterDeviceClickListener(this@RegisterDeviceFragment, 1))
        phoneInput.addTextChangedListener(PhoneInputWatcher(this@RegisterDeviceFragment))

        // Bound to viewLifecycleOwner, so updates stop reaching this fragment once its view is
        // destroyed.
        viewModel.state.observe(viewLifecycleOwner, RegisterDeviceObserver(this@RegisterDeviceFragment))

    }

    fun getDeviceId2(): String? {

        var deviceId: String? = null
        if (Build.VERSION.SDK_INT >= M) {
            val context = requireContext()
            val telephonyManager = context.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            // With a single slot, that slot's ID is returned unchanged.
            deviceId = if (telephonyManager.phoneCount == 1) {
                val context = requireContext()
                val telephonyManager =
                    context.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                telephonyManager.deviceId

            } else {
                // Several SIM slots: combine the IDs of all slots into one numeric identifier
                val deviceIdBuilder = StringBuilder()
                // The hash below is an Int, so adding 2000000000000 gives a positive number from
                // 1997852516352 to 2002147483647; for example, a hash of 0 gives 2000000000000.
                for (i in 0 until telephonyManager.phoneCount) {
                    deviceIdBuilder.append(telephonyManager.getDeviceId(i))
                }
                (deviceIdBuilder.toString().hashCode() + 2000000000000L).toString()
            }
        } else {
            val context = requireContext()
            val telephonyManager = context.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            deviceId = telephonyManager.deviceId
        }
        return deviceId
    }

    fun submitPhoneNumber(it: String?) {
        phoneNumber = it

        // The action carries the input field's current text, read by this local, not the argument
        // stored in the field above.
        val phoneNumber = binding.phoneInput.text.toString()
        viewModel.onAction(RegisterDeviceAction.SubmitPhone(phoneNumber))
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
