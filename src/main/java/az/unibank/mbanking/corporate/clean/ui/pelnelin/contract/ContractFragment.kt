package az.unibank.mbanking.corporate.clean.ui.pelnelin.contract

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import az.unibank.mbanking.corporate.databinding.FragmentContractBinding
import app.ui.binding2.BindingFragment
import app.contract.events.ContractEffect
import app.contract.events.ContractState
import app.contract.events.ContractWebViewClient
import java.util.Properties

/**
 * Shows the contract in a web view, lets the user save it to a chosen file, and moves on when it
 * is signed.
 */
class ContractFragment : BindingFragment<FragmentContractBinding>() {
    private val viewModel: ContractVM by viewModels()
    lateinit var requestId: String
    private var properties: Properties? = null

    override fun onViewCreated(view: View) {
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                ContractState.Idle -> Unit
                is ContractState.Loading -> {
                    // The web view is hidden while anything loads and shown again once loading
                    // ends.
                    if (it.isLoading) {
                        binding.contractWebView.visibility = View.GONE
                    } else {
                        binding.contractWebView.visibility = View.VISIBLE
                    }
                }

                is ContractState.ReadyToDownload -> {
                    // Download state is ignored until PropertiesFetched has stored the template
                    // properties, since they supply the file name and MIME type.
                    val properties = properties ?: return@observe
                    val fileName = properties.getProperty("ContactCardTemplateFileName")
                    val mimeType = properties.getProperty("ContactCardTemplateMimeType")
                    filePermCheckDelegate.setPdfAndOpenAsk(it.data, fileName, mimeType)
                }

                ContractState.Cancelled -> {
                    findNavController().navigateUp()
                }

                is ContractState.PropertiesFetched -> properties = it.properties
                ContractState.Finish -> {
                    // The fragment is built only to read its class name, which goes to the parent
                    // as the navigation argument.
                    val fragment = ConfettiResultFragment.newInstance(requestId)
                    val dist: ContractFragmentDirections.DistPelneLin =
                        ContractFragmentDirections.distPelneLin(fragment::class.java.name)
                    // Navigation uses the parent fragment's controller, not this fragment's own.
                    requireParentFragment().findNavController().navigate(dist.actionId, dist.arguments)
                }
            }
        }

        binding.downloadContractBtn.setOnClickListener(::onClickedDownloadContract)
        binding.signAndContinueBtn.setOnClickListener(::onClickedSignAndContinue)

        binding.contractWebView.settings.javaScriptEnabled = true
        binding.contractWebView.isVerticalScrollBarEnabled = false
        binding.contractWebView.webViewClient = ContractWebViewClient(this)

        viewModel.handleEvent(ContractEffect.Cancel)
        // A missing argument gives an empty id, so the lateinit property is always set once the
        // view is created.
        requestId = arguments?.getString("requestId").orEmpty()

        registerBackHandler { onBackPressed() }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentContractBinding
        get() = ContractBindingInflater

    private fun onClickedDownloadContract(@Suppress("UNUSED_PARAMETER") view: View) {
        // The chosen file comes back through onUriReceived, which starts the write.
        requestDocumentUri()
    }

    override fun onUriReceived(uri: Uri) {
        viewModel.handleEvent(ContractEffect.DownloadContact(uri))
    }

    private fun onClickedSignAndContinue(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.handleEvent(ContractEffect.Done)
    }

    private fun onBackPressed() {
        viewModel.handleEvent(ContractEffect.Back)
    }

}
