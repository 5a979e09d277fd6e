/*
 * Fetches one payment by its numeric ID through the payment DAO's service.
 */
package app.corporate.remote

suspend fun paymentTransferCoroutine(dao: PaymentDao, paymentId: Int) = dao.service.getPayment(paymentId)
