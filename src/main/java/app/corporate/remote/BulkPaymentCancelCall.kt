/*
 * Cancels all the given payment ids in one request to the payment service.
 */
package app.corporate.remote

class BulkPaymentCancelCall(private val dao: PaymentDao, private val paymentIds: List<Int>) {
    suspend operator fun invoke() = dao.service.cancelBulkPayments(paymentIds)
}
