/*
 * Shows the signing code for a contract's ASAN signature and reacts to the outcome. onViewCreated
 * reads key, verificationCode and isFromContract from the arguments, puts the code in codeText,
 * starts the status check in SignContractVM and then observes its state. handleState maps each
 * UiState to the loader, a dialog or navigation. The check is started before the observer is
 * attached, so the first states reach the view through LiveData handing the latest value to a new
 * observer. Back from the system and from backText both go through onBackPressed.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.contract

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.loading.UiState
import app.signcontract.BackPressAction
import app.signcontract.NavigateUpAction
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.databinding.FragmentAsanPin2Binding
import app.loading.CheckSignState
import app.ui.base.BaseBindingFragment

class SignContractFragment :
    BaseBindingFragment<FragmentAsanPin2Binding>() {

    val viewModel: SignContractVM by viewModels()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set from the arguments in onViewCreated; it stays false when there are no arguments or the
     * flag is absent.
     */
    var isFromContract =  false
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAsanPin2Binding get() =
        FragmentAsanPin2Binding::inflate

    override fun onViewCreated(view: View) {
        with(binding) {
            val loader = createLoader()
            // The ProgressBar is added each time the view is created; later only the visibility of
            // progressContainer changes.
            progressContainer.addView(loader)

            // Missing arguments become empty strings rather than null, so the status request
            // always gets non-null values.
            val key = arguments?.getString("key").orEmpty()
            val code = arguments?.getString("verificationCode").orEmpty()
            isFromContract = arguments?.getBoolean("isFromContract") ?: false
            codeText.setText(code)
            viewModel.handleEvent(CheckSignState.CheckSignStatus(key = key, verificationCode = code))
            // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed
            // even if the fragment instance lives on.
            viewModel.state.observe(viewLifecycleOwner) { handleState(it) }
            addBackPressAction { onBackPressed(isFromContract) }
            backText.setOnClickListener { onBackPressed(isFromContract) }
        }
    }

    private fun createLoader(): View = ProgressBar(requireContext())

    private fun addBackPressAction(action: () -> Unit) = registerBackHandler(action)

    /**
     * From the contract screen back only goes up; otherwise the application goes back a step.
     */
    private fun onBackPressed(isFromContract: Boolean) = BackPressAction(this).invoke()

    /**
     * Success opens the dashboard with the userName argument and showDeviceDialog set to true. It
     * pops tap_to_phone_navigation inclusively, so back cannot return into that flow. Idle simply
     * navigates up, and Empty does nothing.
     */
    private fun handleState(state: UiState) {
        when (state) {
            is UiState.Loading -> binding.progressContainer.isVisible = state.isLoading
            is UiState.Error -> showErrorDialog(state.errorModel, NavigateUpAction(this))
            is UiState.Idle -> findNavController().navigateUp()
            is UiState.Success -> findNavController().navigate(
                R.id.dashboardFragment,
                bundleOf("userName" to arguments?.getString("userName"), "showDeviceDialog" to true),
                navOptions { popUpTo(R.id.tap_to_phone_navigation) { inclusive = true } }
            )
            is UiState.Fail -> {
                // Picks a message for the fail status. For example, "USER_CANCEL" shows
                // asan_canceled, while any status not listed falls to asan_other_error_message.
                val description = when (state.failStatus) {
                    "EXPIRED_TRANSACTION" -> R.string.asan_expire_message
                    "USER_CANCEL" -> R.string.asan_canceled
                    else -> R.string.asan_other_error_message
                }
                // Closing the dialog runs NavigateUpAction, the same action used after an error
                // dialog.
                showOkDialog(getString(R.string.attention), getString(description), NavigateUpAction(this))
            }
            UiState.Empty -> Unit
        }
    }

    /** A failed call's message; the action runs once the dialog is closed. */
    fun handleErrorResponse(error: az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel?, onClose: () -> Unit) =
        showErrorDialog(error, onClose)
}
