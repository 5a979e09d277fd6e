/*
 * Shows a document-sharing screen for a payment order. The view is inflated from a shared binding,
 * and the launch arguments are copied into public fields. Both the view model's payment order
 * result and the storage-permission answer go to a PaymentOrderFragmentObserver built around this
 * fragment. The permission request is sent every time a view is created, after the LiveData
 * observer is attached.
 */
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
import app.ui.binding.MultiLayoutBinding2
import app.paymentorder.pdf.PaymentOrderBackHandler
import app.paymentorder.pdf.PaymentOrderFragmentObserver
import app.paymentorder.pdf.PaymentOrderHiltBase

class PaymentOrderFragment : PaymentOrderHiltBase() {

    var binding: MultiLayoutBinding2? = null
    /**
     * Starts as an empty string rather than null, and onViewCreated keeps it non-null by falling
     * back to an empty string.
     */
    @JvmField var fileName: String? = ""
    @JvmField var isUrl: Boolean = false
    @JvmField var fileUrl: String? = null
    val viewModel: PaymentViewModel by viewModels()

    /**
     * Registered in a property initializer, so during construction and before the fragment is
     * started, as the Activity Result API requires; it gets its own observer instance, separate
     * from the one on the LiveData.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PaymentOrderFragmentObserver(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MultiLayoutBinding2.inflate(inflater, container)
        // The non-null assertion holds only because binding was assigned on the line before.
        return binding!!.asConstraintLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view while the fragment itself can stay
        // alive, for instance on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showMigrationMessage(getString(R.string.document_share), desc = "")
        arguments?.let {
            fileName = it.getString("fileName") ?: ""
            fileUrl = it.getString("fileUrl")
            isUrl = it.getBoolean("isUrl", false)
        }
        // Without arguments the back press returns to the main screen as well
        if (arguments?.getBoolean("backToMain") ?: true) {
            // Bound to viewLifecycleOwner, so the callback is removed with the view and added
            // again for each new view.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                PaymentOrderBackHandler(this)
            )
        }

        viewModel.paymentOrderResultLive.observe(viewLifecycleOwner, PaymentOrderFragmentObserver(this))
        // Runs on every onViewCreated, including after the view is recreated.
        storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
