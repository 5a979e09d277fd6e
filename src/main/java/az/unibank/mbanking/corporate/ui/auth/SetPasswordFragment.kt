/*
 * Hosts the set-password screen. In onCreate it reads the registration token and TIN from its
 * arguments and stores the device's ANDROID_ID in deviceId. It then hands button clicks and
 * view-model results to SetPasswordClickListener and SetPasswordObserver; each gets this fragment
 * plus an index. The fields are public, so they can be reached through the fragment those helpers
 * receive. The binding exists only between onCreateView and onDestroyView.
 */
package az.unibank.mbanking.corporate.ui.auth

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import az.unibank.mbanking.corporate.databinding.FragmentSetPasswordBinding
import dagger.hilt.android.AndroidEntryPoint
import app.auth.HiltSetPasswordBaseFragment
import app.auth.SetPasswordClickListener
import app.auth.SetPasswordObserver

@AndroidEntryPoint
class SetPasswordFragment : HiltSetPasswordBaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. The !! uses in onCreateView and
     * onViewCreated depend on that window.
     */
    @JvmField var binding: FragmentSetPasswordBinding? = null
    val viewModel: UserManagementViewModel by viewModels()
    @JvmField var registrationToken: String? = null
    @JvmField var tin: String? = null
    @JvmField var deviceId: String? = null


    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            registrationToken = getString("registrationToken")
            getString("phoneNumber")
            tin = getString("tin")
        }
        // ANDROID_ID is read once each time the fragment is created and kept in deviceId.
        deviceId = Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSetPasswordBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the references to the destroyed views while the fragment
        // itself may still be kept.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are tied to viewLifecycleOwner, so they are removed along with the view
        // and added again on each onViewCreated. Index 0 is registered on secondVoidEvent and
        // index 1 on userToken.
        viewModel.secondVoidEvent.observe(viewLifecycleOwner, SetPasswordObserver(this, 0))
        viewModel.userToken.observe(viewLifecycleOwner, SetPasswordObserver(this, 1))

        // Index 0 goes to the continue button and index 1 to the toolbar's back image.
        binding!!.btnContinue.setOnClickListener(SetPasswordClickListener(this, 0))
        binding!!.toolbar.backImageView.setOnClickListener(SetPasswordClickListener(this, 1))
    }

}
