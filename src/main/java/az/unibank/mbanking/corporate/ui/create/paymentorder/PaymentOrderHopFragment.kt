/*
 * Shows a document-sharing screen for a payment order and restarts MainActivity on back press. In
 * onCreate it installs a back callback that stays enabled for the fragment's whole life. In
 * onViewCreated it copies the launch arguments into public fields and attaches a
 * PaymentOrderHopFragmentObserver to the view model's result. It then picks a path by platform
 * version. On API 33 and above it asks the view model directly, by URL or by file name. Below that
 * it requests the storage permission, and the answer goes to a second observer instance.
 */
package az.unibank.mbanking.corporate.ui.create.paymentorder

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import az.unibank.mbanking.corporate.ui.home.MainActivity
import app.ui.binding.MultiLayoutBinding2
import app.paymentorder.pdf.PaymentOrderHopFragmentObserver
import app.paymentorder.pdf.PaymentOrderHopHiltBase

class PaymentOrderHopFragment : PaymentOrderHopHiltBase() {

    var binding: MultiLayoutBinding2? = null
    @JvmField var fileName: String? = ""
    @JvmField var isUrl: Boolean = false
    @JvmField var fileUrl: String? = null
    val viewModel: PaymentViewModel by viewModels()

    /**
     * Registered during construction, as the Activity Result API requires; it is only launched on
     * devices below API 33.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PaymentOrderHopFragmentObserver(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the fragment, not its view, as lifecycle owner, so this handler outlives view
        // recreation. Passing true enables it at once, and no other back callback is added here.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // NEW_TASK together with CLEAR_TOP brings an existing MainActivity forward and
                // clears activities above it in that task. Finishing the host afterwards also
                // removes the current screen.
                startActivity(
                    Intent(
                        context,
                        MainActivity::class.java
                    ).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    ).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                )
                activity?.finish()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MultiLayoutBinding2.inflate(inflater, container)
        return binding!!.asConstraintLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference to the destroyed view, so that binding is non-null only between
        // onCreateView and onDestroyView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showMigrationMessage(getString(R.string.document_share), desc = "")
        arguments?.let {
            fileName = it.getString("fileName") ?: ""
            fileUrl = it.getString("fileUrl")
            isUrl = it.getBoolean("isUrl", false)
        }

        // Attached before any request starts, so a result that arrives right away is still
        // delivered.
        viewModel.paymentOrderResultLive.observe(viewLifecycleOwner, PaymentOrderHopFragmentObserver(this))

        // From API 33 on the file is handled without asking for the storage permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // fileName is never null here, so getPaymentOrderHop can receive an empty string; with isUrl set
            // and no fileUrl, nothing starts.
            if (isUrl) fileUrl?.let { viewModel.getPaymentOrder(it) }
            else fileName?.let { viewModel.getPaymentOrderHop(it) }
        } else {
            // On this path no view-model request is made here; the permission answer is handed to
            // PaymentOrderHopFragmentObserver.
            storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
