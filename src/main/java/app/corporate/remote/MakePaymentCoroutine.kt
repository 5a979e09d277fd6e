/*
 * Calling invoke() sends key and request to dao.service.makeBulkPayment. Both are fixed at
 * construction, so invoking again resends the same pair.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.MakePaymentRequest

class MakePaymentCoroutine(
    val dao: PaymentDao,
    val key: String,
    val request: MakePaymentRequest
) {
    suspend operator fun invoke() = dao.service.makeBulkPayment(key, request)
}
