/*
 * Captures a single-payment status body so invoke repeats the Asan sign status check through
 * PaymentDao.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.PaymentStatusReqBody

class CheckApproveSignStatusContinuation(
    private val paymentDao: PaymentDao,
    private val statusBody: PaymentStatusReqBody
) {
    suspend fun invoke() = paymentDao.service.checkApproveSignStatus(statusBody)
}
