/*
 * Requests an OTP for approving a single payment id.
 */
package app.corporate.remote

class PaymentApprovalWithOtpCall(private val dao: PaymentDao, private val paymentId: Int) {
    suspend operator fun invoke() = dao.service.getApprovalOtp(paymentId)
}
