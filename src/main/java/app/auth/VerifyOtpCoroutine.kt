/*
 * Publishes loading on verifyOtpEvent, then replaces it with the getResult-wrapped response of
 * verifying OTP body b under authorization t.
 */
package app.auth

import app.corporate.remote.Resource
import app.corporate.remote.VerifyOtpCall
import az.unibank.mbanking.corporate.data.model.VerifyOtpReqBody
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

suspend fun VerifyOtpCoroutine(m: UserManagementViewModel, t: String, b: VerifyOtpReqBody) {
    m.verifyOtpEvent.value = Resource.loading()
    m.verifyOtpEvent.value = m.repository.getResult { VerifyOtpCall(m.repository, t, b)() }
}
