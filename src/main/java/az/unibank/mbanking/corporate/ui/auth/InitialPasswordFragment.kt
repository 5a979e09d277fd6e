/*
 * Drives the screen inflated from fragment_initial_password, using a registration token, phone
 * number, tin and a showRecovery switch from the fragment arguments. onCreate reads the arguments.
 * onCreateView builds FragmentInitialPasswordBinding by checking seven required children in order.
 * onViewCreated fills the subtitle, attaches two UserManagementViewModel observers and three click
 * listeners, and hides primaryView when recovery is off. The binding lives only from onCreateView
 * to onDestroyView, which clears it.
 */
package az.unibank.mbanking.corporate.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.auth.InitialPasswordClickListener
import app.auth.HiltInitialPasswordBaseFragment
import app.auth.InitialPasswordObserver
import com.google.android.material.button.MaterialButton
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.databinding.FragmentInitialPasswordBinding
import databinding.ToolbarBinding

class InitialPasswordFragment : HiltInitialPasswordBaseFragment() {
    var binding: FragmentInitialPasswordBinding? = null

    val viewModel by viewModels<UserManagementViewModel>()

    var registrationToken: String? = null
    var phoneNumber: String? = null
    var tin: String? = null
    /**
     * This stays true only when there are no arguments at all. Bundle.getBoolean returns false for
     * a missing key, so a bundle without showRecovery turns it off.
     */
    var showRecovery: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            registrationToken = it.getString("registrationToken")
            phoneNumber = it.getString("phoneNumber")
            tin = it.getString("tin")
            showRecovery = it.getBoolean("showRecovery")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_initial_password, container, false)
        // id tracks the child under lookup, so the exception names the first missing view. For
        // example, a missing subtitle yields a message with the resource name of R.id.subtitle.
        var id = R.id.btnContinue
        val btnContinue = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnContinue)
        if (btnContinue != null) {
            id = R.id.forgotPassword
            val forgotPassword = ViewBindings.findChildViewById<TextView>(view, R.id.forgotPassword)
            if (forgotPassword != null) {
                id = R.id.initialPasswordEditText
                val initialPasswordEditText =
                    ViewBindings.findChildViewById<EditText>(view, R.id.initialPasswordEditText)
                if (initialPasswordEditText != null) {
                    id = R.id.initialPasswordTextView
                    val initialPasswordTextView =
                        ViewBindings.findChildViewById<TextView>(view, R.id.initialPasswordTextView)
                    if (initialPasswordTextView != null) {
                        id = R.id.subtitle
                        val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
                        if (subtitle != null) {
                            id = R.id.title
                            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                            if (title != null) {
                                id = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                                if (toolbar != null) {
                                    // The cast requires a ConstraintLayout root, and the
                                    // constructor receives the six views found above plus a
                                    // ToolbarBinding built from the toolbar.
                                    val binding = FragmentInitialPasswordBinding(
                                        view as ConstraintLayout, btnContinue, forgotPassword,
                                        initialPasswordEditText, initialPasswordTextView, subtitle, title,
                                        ToolbarBinding.bind(toolbar)
                                    )
                                    this.binding = binding
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form, so the message identifies the missing
        // child by name rather than by number.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The phone number is prefixed with the literal +994 before formatting. For example,
        // phoneNumber 123456789 gives the format argument +994123456789.
        binding!!.secondaryView.text = getString(R.string.initial_password_subtitle, "+994$phoneNumber")

        // These observers are bound to viewLifecycleOwner, so updates stop before the binding is
        // cleared. Index 0 and 1 choose which stream the shared observer class handles.
        viewModel.isLoading.observe(viewLifecycleOwner, InitialPasswordObserver(this, 0))
        viewModel.isImmedViewStateShown.observe(viewLifecycleOwner, InitialPasswordObserver(this, 1))

        if (!showRecovery) {
            // GONE hides the view and frees its layout space. Its click listener below is still
            // attached but cannot fire while the view is hidden.
            binding!!.primaryView.visibility = View.GONE
        }

        // One listener class serves all three views, told apart by the index 0, 1 or 2.
        binding!!.actionView.setOnClickListener(
            InitialPasswordClickListener(this,
                0
            )
        )

        binding!!.extraView.imageView.setOnClickListener(
            InitialPasswordClickListener(this,
                1
            )
        )

        binding!!.primaryView.setOnClickListener(
            InitialPasswordClickListener(this,
                2
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {

        const val FLAG = 0
    }
}
