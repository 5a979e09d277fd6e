/*
 * Checks the signing status of a single payment approval.
 */
package app.payment.create

import app.corporate.remote.CheckApproveSignStatusContinuation
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.PaymentStatusReqBody
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.CheckSignStatusCoroutine(requestBody: PaymentStatusReqBody) {
    // signStatusLiveData is shared with CheckBulkSignStatusCoroutine, and whichever check finishes
    // last leaves its result in it.
    signStatusLiveData.value = Resource.loading()
    signStatusLiveData.value = dao.getResult { CheckApproveSignStatusContinuation(dao, requestBody).invoke() }
}
