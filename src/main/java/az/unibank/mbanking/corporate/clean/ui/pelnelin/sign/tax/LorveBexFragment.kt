/*
 * Shows the signing code for the tax code's ASAN signature and returns the result to the screen
 * below it. onViewCreated reads key and verificationCode, shows the code, starts the check in
 * LorveBexVM and observes its state. handleState turns each state into the loader, a dialog or a
 * result. On success, the tax code is sent back under the fragment result key lorveBexResult
 * before navigating up. Each failure path closes through onBackPressed, which is the same action
 * backText runs; no system back handler is registered here.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.tax

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import az.unibank.mbanking.corporate.R
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.lorvebex.LorveBexFragmentLambda
import az.unibank.mbanking.corporate.databinding.FragmentAsanPin2Binding
import app.loading.CheckSignState
import app.loading.UiState
import app.ui.base.BaseBindingFragment

class LorveBexFragment :
    BaseBindingFragment<FragmentAsanPin2Binding>() {

    val viewModel: LorveBexVM by viewModels()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAsanPin2Binding get() =
        FragmentAsanPin2Binding::inflate

    override fun onViewCreated(view: View) {
        with(binding){

            val loader = createLoader()
            progressContainer.addView(loader)

            // Missing arguments become empty strings, so the request is still built with non-null
            // values.
            val key = arguments?.getString("key").orEmpty()
            val code = arguments?.getString("verificationCode").orEmpty()
            codeText.setText(code)
            viewModel.handleEvent(CheckSignState.CheckSignStatus(key = key, verificationCode = code))
            // Tied to viewLifecycleOwner, so the observer goes away with the view rather than with
            // the fragment.
            viewModel.state.observe(viewLifecycleOwner) { handleState(it) }
            backText.setOnClickListener { onBackPressed() }
        }
    }

    private fun createLoader(): View = ProgressBar(requireContext())

    private fun onBackPressed() = LorveBexFragmentLambda(this).invoke()

    /**
     * A created signature hands the tax code back to the object code screen.
     */
    private fun handleState(state: UiState) {
        when (state) {
            is UiState.Loading -> binding.progressContainer.isVisible = state.isLoading
            is UiState.Success -> {
                // The result is set before navigateUp, so a listener for lorveBexResult on the
                // previous screen receives taxCode once that screen is started again.
                setFragmentResult("lorveBexResult", bundleOf("taxCode" to state.code))
                findNavController().navigateUp()
            }
            is UiState.Fail -> {
                // Picks a message for the fail status. For example, "EXPIRED_TRANSACTION" shows
                // asan_expire_message, while any status not listed falls to
                // asan_other_error_message.
                val description = when (state.failStatus) {
                    "EXPIRED_TRANSACTION" -> R.string.asan_expire_message
                    "USER_CANCEL" -> R.string.asan_canceled
                    else -> R.string.asan_other_error_message
                }
                showOkDialog(getString(R.string.attention), getString(description)) { onBackPressed() }
            }
            is UiState.Error -> showErrorDialog(state.errorModel) { onBackPressed() }
            else -> Unit
        }
    }

    /** A failed call's message; the action runs once the dialog is closed. */
    fun handleErrorResponse(error: az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel?, onClose: () -> Unit) =
        showErrorDialog(error, onClose)

    /** Shows a failed signing's message; OK goes back like the back button. */
    fun showErrorMessage(messageRes: Int) =
        showOkDialog(getString(R.string.attention), getString(messageRes)) { onBackPressed() }
}
