/*
 * Fetches payment info for one numeric payment ID through the payment DAO's service.
 */
package app.corporate.remote

suspend fun paymentInfoCoroutine(dao: PaymentDao, paymentId: Int) = dao.service.getPaymentInfo(paymentId)
