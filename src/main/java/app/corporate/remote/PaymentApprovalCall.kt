/*
 * Requests approval for a single payment id through the payment service.
 */
package app.corporate.remote

class PaymentApprovalCall(private val dao: PaymentDao, private val paymentId: Int) {
    suspend operator fun invoke() = dao.service.getAsanApproval(paymentId)
}
