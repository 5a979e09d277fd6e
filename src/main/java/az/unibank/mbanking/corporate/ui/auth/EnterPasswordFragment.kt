/*
 * Drives the screen inflated from fragment_enter_password, using a registration token, phone
 * number and tin taken from the fragment arguments, plus the device's ANDROID_ID. onCreate reads
 * those values. onCreateView builds the view binding by hand and throws as soon as a required
 * child is missing. onViewCreated attaches observers to three UserManagementViewModel LiveData
 * streams and click listeners to three views. The binding exists only between onCreateView and
 * onDestroyView, so onViewCreated depends on running after onCreateView.
 */
package az.unibank.mbanking.corporate.ui.auth

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.auth.EnterPasswordClickListener
import app.auth.HiltEnterPasswordBaseFragment
import app.auth.EnterPasswordObserver
import com.google.android.material.button.MaterialButton
import az.unibank.mbanking.corporate.R
import app.ui.binding.NotificationItemBinding
import databinding.ToolbarBinding

class EnterPasswordFragment : HiltEnterPasswordBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so reads through !! are valid only while
     * the view exists.
     */
    var binding: NotificationItemBinding? = null

    val viewModel by viewModels<UserManagementViewModel>()

    /**
     * Each of these stays null when the fragment has no arguments or the key is absent from the
     * bundle.
     */
    var registrationToken: String? = null
    var phoneNumber: String? = null
    var tin: String? = null
    var deviceId: String? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let {
            registrationToken = it.getString("registrationToken")
            phoneNumber = it.getString("phoneNumber")
            tin = it.getString("tin")
        }

        // ANDROID_ID is read once per fragment creation, not each time the view is rebuilt.
        deviceId = Settings.Secure.getString(context?.contentResolver,
            Settings.Secure.ANDROID_ID)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_enter_password, container, false)
        // id always holds the child currently being looked up, so the exception below reports the
        // first missing one. For example, if btnContinue is found but forgotPassword is not, the
        // message names forgotPassword.
        var id = R.id.btnContinue
        val btnContinue = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnContinue)
        if (btnContinue != null) {
            id = R.id.forgotPassword
            val forgotPassword = ViewBindings.findChildViewById<TextView>(view, R.id.forgotPassword)
            if (forgotPassword != null) {
                id = R.id.passwordEditText
                val passwordEditText = ViewBindings.findChildViewById<EditText>(view, R.id.passwordEditText)
                if (passwordEditText != null) {
                    id = R.id.passwordTextView
                    val passwordTextView = ViewBindings.findChildViewById<TextView>(view, R.id.passwordTextView)
                    if (passwordTextView != null) {
                        id = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                        if (title != null) {
                            id = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                            if (toolbar != null) {
                                // The root must be a ConstraintLayout or the cast throws, and the
                                // toolbar child is wrapped through ToolbarBinding.bind.
                                val binding = NotificationItemBinding(
                                    view as ConstraintLayout, btnContinue, forgotPassword, passwordEditText,
                                    passwordTextView, title, ToolbarBinding.bind(toolbar), 5
                                )
                                this.binding = binding
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The observers are tied to viewLifecycleOwner, so they stop before onDestroyView nulls
        // the binding. The index 0, 1 or 2 tells the shared observer class which stream it serves.
        viewModel.isLoading.observe(viewLifecycleOwner, EnterPasswordObserver(this, 0))
        viewModel.errorLiveData.observe(viewLifecycleOwner, EnterPasswordObserver(this, 1))
        viewModel.isImmedViewStateShown.observe(viewLifecycleOwner, EnterPasswordObserver(this, 2))


        (binding!!.descriptionView as View).setOnClickListener(EnterPasswordClickListener(this, 0))

        (binding!!.titleView as ToolbarBinding).imageView.setOnClickListener(EnterPasswordClickListener(this, 1))

        // This follows the same pattern as the two listeners above: one listener class, with the
        // index 0, 1 or 2 telling the three clickable views apart.
        binding!!.cardView.setOnClickListener(EnterPasswordClickListener(this, 2))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {

        const val FLAG = 0
    }
}
