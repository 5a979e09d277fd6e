/*
 * Verifies an OTP by sending a token together with the OTP request body to user management.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.VerifyOtpReqBody

class VerifyOtpCall(
    private val dao: UserManagementDao,
    private val token: String,
    private val otpRequest: VerifyOtpReqBody,
) {

    suspend operator fun invoke() = dao.service.verifyOtp(token, otpRequest)
}
