/*
 * Requests the fee for a payment described by a CalculateFeeRequest.
 */
package app.payment.create

import app.corporate.remote.CalculatePaymentFeeCall
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.CalculateFeeRequest
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.CalculateFeeCoroutine(body: CalculateFeeRequest) {
    feeLiveData.value = Resource.loading()
    // feeLiveData first holds loading, then whatever dao.getResult builds from the fee call's
    // response.
    feeLiveData.value = dao.getResult { CalculatePaymentFeeCall(dao, body).invoke() }
}
