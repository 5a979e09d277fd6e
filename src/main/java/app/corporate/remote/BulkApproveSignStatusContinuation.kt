/*
 * Captures a bulk status request so invoke can repeat the v2 Asan sign status check through
 * PaymentDao's service.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.PaymentBulkStatusReqBody

class BulkApproveSignStatusContinuation(
    private val paymentDao: PaymentDao,
    private val bulkStatusBody: PaymentBulkStatusReqBody
) {
    suspend fun invoke() = paymentDao.service.checkBulkApproveSignStatus(bulkStatusBody)
}
