/*
 * Checks the signing status of a bulk approval and reports it on signStatusLiveData.
 */
package app.payment.create

import app.corporate.remote.BulkApproveSignStatusContinuation
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.PaymentBulkStatusReqBody
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.CheckBulkSignStatusCoroutine(requestBody: PaymentBulkStatusReqBody) {
    // CheckSignStatusCoroutine writes the same field, so a running check of either kind shows here
    // as loading.
    signStatusLiveData.value = Resource.loading()
    signStatusLiveData.value = dao.getResult { BulkApproveSignStatusContinuation(dao, requestBody).invoke() }
}
