package az.unibank.mbanking.corporate.ui.create.paymentorder

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import databinding.MultiLayoutBinding
import app.paymentorder.pdf.PaymentOrderBackHandler
import app.paymentorder.pdf.PaymentOrderFragmentObserver
import app.paymentorder.pdf.PaymentOrderHiltBase

class PaymentOrderFragment : PaymentOrderHiltBase() {

    private var binding: MultiLayoutBinding? = null
    private var fileName: String? = ""
    private var isUrl: Boolean = false
    private var fileUrl: String? = null
    private val viewModel: PaymentViewModel by viewModels()

    /**
     * Registered as a property so it happens during construction, because AndroidX only allows
     * registerForActivityResult before the fragment reaches STARTED.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PaymentOrderFragmentObserver(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MultiLayoutBinding.inflate(inflater, container)
        return binding!!.asConstraintLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to avoid holding the
        // destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showMigrationMessage(getString(R.string.document_share), message = "")
        arguments?.let {
            // A missing name becomes an empty string, while fileUrl stays null.
            fileName = it.getString("fileName") ?: ""
            fileUrl = it.getString("fileUrl")
            isUrl = it.getBoolean("isUrl", false)
        }
        // Without arguments the back press returns to the main screen as well
        if (arguments?.getBoolean("backToMain") ?: true) {
            // Tied to viewLifecycleOwner, so the callback is removed with the view and a recreated
            // view does not add a second one.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                PaymentOrderBackHandler(this)
            )
        }

        viewModel.viewState.observe(viewLifecycleOwner, PaymentOrderFragmentObserver(this))
        storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
