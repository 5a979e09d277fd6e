/*
 * Holds a workflow id so invoke can send the cancel request for that payment again.
 */
package app.corporate.remote

class CancelPaymentContinuation(private val paymentDao: PaymentDao, private val wfId: Int) {
    suspend fun invoke() = paymentDao.service.cancelPayment(wfId)
}
