/*
 * Passes paymentOrderId to the service's fetchUrl call and returns its result unchanged.
 */
package app.corporate.remote

suspend fun PaymentDao.downloadPaymentOrder(paymentOrderId: String) = service.fetchUrl(paymentOrderId)
