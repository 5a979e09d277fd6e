/*
 * Sends a payment request body to the payment service's createInvoice call.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.PaymentRequestBody

suspend fun paymentOptionsCoroutine(dao: PaymentDao, requestBody: PaymentRequestBody) = dao.service.createInvoice(requestBody)
