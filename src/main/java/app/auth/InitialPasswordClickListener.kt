/*
 * Handles the taps of InitialPasswordFragment, with one listener instance per action code. The
 * check and recovery requests are launched in the view model's scope, so they outlive the click,
 * and their results are not handled here.
 */
package app.auth

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.VerifyPasswordReqBody
import az.unibank.mbanking.corporate.ui.auth.InitialPasswordFragment
import kotlinx.coroutines.launch

/**
 * Action 0 sends the typed one-time password for checking (password verification) with the
 * registration token, 1 navigates up, any other value asks for a password recovery
 * (forgot/password) with the registration token.
 */
class InitialPasswordClickListener(private val fragment: InitialPasswordFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // binding!! requires the fragment's view to exist when the tap arrives.
                val binding = fragment.binding!!
                // An empty field stops here with an inline error and focus, so no request is sent.
                if (binding.footerView.text.isEmpty()) {
                    binding.footerView.error = fragment.getString(R.string.required_field)
                    binding.footerView.requestFocus()
                    return
                }
                val body = VerifyPasswordReqBody(binding.footerView.text.toString())
                // Without a registration token nothing happens: no request is sent and no error is
                // shown.
                fragment.registrationToken?.let { token ->
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch { VerifyPasswordCoroutine(viewModel, "Bearer $token", body) }
                }
            }
            1 -> fragment.findNavController().navigateUp()
            else -> fragment.registrationToken?.let { token ->
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { forgotPasswordTask(viewModel, "Bearer $token") }
            }
        }
    }
}
