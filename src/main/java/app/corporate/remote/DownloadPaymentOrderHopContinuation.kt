/*
 * Passes paymentOrderId to the service's getReceipt call and returns its result unchanged.
 */
package app.corporate.remote

suspend fun PaymentDao.downloadPaymentOrderHop(paymentOrderId: String) = service.getReceipt(paymentOrderId)
