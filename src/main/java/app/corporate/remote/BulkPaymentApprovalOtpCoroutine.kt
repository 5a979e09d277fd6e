/*
 * Calling invoke() requests a bulk-approval OTP from dao.service for the given paymentIds.
 */
package app.corporate.remote

class BulkPaymentApprovalOtpCoroutine(val dao: PaymentDao, val paymentIds: List<Int>) {
    suspend operator fun invoke() = dao.service.getBulkApprovalOtp(paymentIds)
}
