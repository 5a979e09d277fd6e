/*
 * Submits a card PIN OTP verification, setting verifyPinOtpState to loading before the repository
 * call and to its result after.
 */
package app.account

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.VerifyCardPinOtpRequest
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

suspend fun AccountViewModel.verifyCardPinOtpCoroutine(request: VerifyCardPinOtpRequest) {
    verifyPinOtpState.value = Resource.loading()
    val result = repository.verifyCardPinOtp(request)
    verifyPinOtpState.value = result
}
