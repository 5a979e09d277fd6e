/*
 * Shows the details of one payment template, found by the "tempId" and "tempName" fragment
 * arguments. The steps run in order. onCreate reads the arguments. onCreateView inflates the
 * layout and wraps it in a DetailsBinding. onViewCreated attaches four PaymentViewModel LiveData
 * streams and an options menu to TemplateDetailResultHandler and TemplateDetailMenuProvider
 * objects built with this fragment, then requests the template info. A fifth handler receives
 * activity results through a launcher registered when the fragment is constructed. The binding
 * exists only between onCreateView and onDestroyView.
 */
package az.unibank.mbanking.corporate.ui.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import app.ui.binding.DetailsBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.payment.create.getTemplateInfo
import app.statement.share.TransferTemplateAction
import kotlinx.coroutines.launch
import app.payments.ui.HiltFragmentBase
import app.payments.ui.TemplateDetailMenuProvider
import app.payments.ui.TemplateDetailResultHandler

class TemplateDetailFragment : HiltFragmentBase() {
    companion object {
        const val INITIAL_STATE: Int = 0
    }

    /**
     * Sheet action (by TransferTemplateAction ordinal) to its branch: 1 rename, 2 edit, 3 delete.
     */
    object TemplateActionMap {
        @JvmField
        val transferTemplateAction = IntArray(TransferTemplateAction.values().size).also {
            it[TransferTemplateAction.TEMPLATE_RENAME.ordinal] = 1
            it[TransferTemplateAction.TEMPLATE_EDIT.ordinal] = 2
            it[TransferTemplateAction.TEMPLATE_DELETE.ordinal] = 3
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever there is no view,
     * and readers must handle null.
     */
    var binding: DetailsBinding? = null
    val viewModel: PaymentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values stay null when the fragment has no arguments or the keys are absent.
        templateId = arguments?.getString("tempId")
        templateName = arguments?.getString("tempName")
    }

    var templateId: String? = null
    var templateName: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val view = inflater.inflate(R.layout.fragment_template_detail, container, false)
        val container = ViewBindings.findChildViewById<View>(view, R.id.container) as LinearLayout?
        if (container == null) {
            val resourceName = view.resources.getResourceName(R.id.container)
            // Fails fast when the layout has no container view, putting the missing ID's resource
            // name in the message.
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        } else {
            // The layout root must be a NestedScrollView; any other root type throws
            // ClassCastException here.
            val rootView = view as NestedScrollView
            binding = DetailsBinding(2, container, rootView)
            return rootView
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null template name is passed on as an empty string.
        showMigrationMessage(templateName.orEmpty(), "")
        // Each stream gets its own handler, tagged 1 to 4, and is tied to the view lifecycle, so
        // updates stop when the view is destroyed.
        viewModel._templateDetails.observe(viewLifecycleOwner, TemplateDetailResultHandler(this, 1))
        viewModel._templateInfo.observe(
            viewLifecycleOwner,
            TemplateDetailResultHandler(this, 2)
        )
        viewModel.statusLiveData.observe(
            viewLifecycleOwner,
            TemplateDetailResultHandler(this, 3)
        )
        viewModel.deleteTemplateLiveData.observe(
            viewLifecycleOwner,
            TemplateDetailResultHandler(this, 4)
        )
        // No info request is made without a template id, and the call runs in the ViewModel's
        // scope, so a view recreation does not cancel it.
        templateId?.let {
            viewModel.viewModelScope.launch {
                viewModel.getTemplateInfo(it)
            }
        }
        // Passing viewLifecycleOwner removes the menu provider when the view is destroyed.
        activity?.addMenuProvider(TemplateDetailMenuProvider(this), viewLifecycleOwner)
    }

    /**
     * Registered as a field initializer, before the fragment is created, as the Activity Result
     * API requires; its handler is tagged 0.
     */
    val resultLauncher =
        registerForActivityResult(
            (ActivityResultContracts.StartActivityForResult()),
            TemplateDetailResultHandler(this, 0)
        )
}
