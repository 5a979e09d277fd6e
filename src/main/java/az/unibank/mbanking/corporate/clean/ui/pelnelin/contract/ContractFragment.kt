/*
 * Shows one request's contract in a WebView and lets the user save it as a PDF or sign it. Clicks,
 * the picked file and back presses become ContractEffect events sent to ContractVM. The screen
 * only reacts to the ContractState values it observes: loading toggles the WebView, Cancelled
 * loads the page, Dismissed shows a toast, Success pops back and SignContactSuccess opens signing.
 * The requestId argument is kept here for the page URL and given to the view model before the
 * first event.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.contract

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import android.widget.Toast
import androidx.core.os.bundleOf
import app.navigation.NavigationUtils
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.databinding.FragmentContractBinding
import app.ui.base.BaseBindingFragment
import session.PaymentPathProvider
import app.contract.events.ContractEffect
import app.contract.events.ContractState
import app.contract.events.ContractWebViewClient
import java.util.Properties

class ContractFragment : BaseBindingFragment<FragmentContractBinding>() {
    val viewModel: ContractVM by viewModels()
    lateinit var requestId: String
    var properties: Properties? = null

    override fun onViewCreated(view: View) {
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                ContractState.Idle -> Unit
                is ContractState.Loading -> {
                    if (it.isLoading) {
                        binding.contractWebView.visibility = View.GONE
                    } else {
                        binding.contractWebView.visibility = View.VISIBLE
                    }
                }

                ContractState.Cancelled -> {
                    // The contract page of this request, read with the user's token.
                    val properties = properties ?: requireContext().assets.open("retrofitclient.properties")
                        .use { stream -> Properties().apply { load(stream) } }.also { p -> properties = p }
                    // The path is appended directly, so uposBaseUrl has to end with a separator;
                    // an empty requestId yields a URL ending in "id=", and a null token gives the
                    // header value "Bearer null".
                    binding.contractWebView.loadUrl(
                        properties.getProperty("uposBaseUrl") + "file/contract.html?id=" + requestId,
                        mapOf("Authorization" to "Bearer " + PaymentPathProvider.getToken()?.accessToken)
                    )
                }

                ContractState.Dismissed ->
                    Toast.makeText(requireContext(), R.string.file_downloaded, Toast.LENGTH_SHORT).show()

                ContractState.Success -> NavigationUtils.popBackStack(findNavController(), R.id.objectCodeFragment, true)

                is ContractState.SignContactSuccess -> {
                    // Navigation happens only when both values are non-empty; otherwise this state
                    // is ignored and the screen stays.
                    if (!it.key.isNullOrEmpty() && !it.verificationCode.isNullOrEmpty()) {
                        // The signing screen receives the key and code, a flag marking the
                        // contract path, and the userName from this screen's own arguments, which
                        // may be null.
                        findNavController().navigate(
                            R.id.action_contractFragment_to_signContractFragment,
                            bundleOf(
                                "key" to it.key,
                                "verificationCode" to it.verificationCode,
                                "isFromContract" to true,
                                "userName" to arguments?.getString("userName")
                            )
                        )
                    }
                }

                is ContractState.Error -> showErrorDialog(it.errorModel) {}
            }
        }

        binding.downloadContractBtn.setOnClickListener(::onClickedDownloadContract)
        binding.signAndContinueBtn.setOnClickListener(::onClickedSignAndContinue)

        binding.contractWebView.settings.javaScriptEnabled = true
        binding.contractWebView.isVerticalScrollBarEnabled = false
        binding.contractWebView.webViewClient = ContractWebViewClient(this)

        // A missing argument gives an empty id rather than leaving the lateinit unassigned.
        requestId = arguments?.getString("requestId").orEmpty()
        viewModel.contractData = requestId
        // Must come after the two assignments above: the Cancelled state it produces reads
        // requestId, and reading an unassigned lateinit would throw.
        viewModel.handleEvent(ContractEffect.Cancel)

        registerBackHandler { onBackPressed() }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentContractBinding
        get() = ContractBindingInflater

    private fun onClickedDownloadContract(@Suppress("UNUSED_PARAMETER") view: View) {
        // The chosen file comes back through onDocumentPicked, which starts the write.
        launchCreateDocument("pdf")
    }

    override fun onDocumentPicked(uri: Uri) {
        viewModel.handleEvent(ContractEffect.DownloadContact(uri))
    }

    private fun onClickedSignAndContinue(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.handleEvent(ContractEffect.Done)
    }

    private fun onBackPressed() {
        viewModel.handleEvent(ContractEffect.Back)
    }


    companion object {
        /** The index CallbackDispatcher reads for this screen. */
        const val DEFAULT_VALUE = 0
    }
}
