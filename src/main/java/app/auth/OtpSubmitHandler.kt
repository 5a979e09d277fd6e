/*
 * Submits an entered OTP for verification. It runs only when the input reports itself enabled and
 * the fragment holds a token. The verify coroutine is launched in the view model's scope with a
 * Bearer authorization header.
 */
package app.auth

import androidx.lifecycle.viewModelScope
import az.unibank.mbanking.corporate.data.model.VerifyOtpReqBody
import az.unibank.mbanking.corporate.ui.auth.OtpFragment
import kotlinx.coroutines.launch

class OtpSubmitHandler(private val fragment: OtpFragment) : Function2<String, Boolean, Unit> {
    override fun invoke(
        otp: String,
        enabled: Boolean
    ) {
        // A disabled input or a null token makes the call do nothing, so no request is sent.
        if (enabled) {
            val body = VerifyOtpReqBody(fragment.key, otp)
            fragment.token?.also { token ->
                fragment.run {
                    val _vm = viewModel
                    val authorization = "Bearer $token"
                    _vm.viewModelScope.launch {
                        VerifyOtpCoroutine(_vm, authorization, body)
                    }
                }
            }
        }
    }
}
