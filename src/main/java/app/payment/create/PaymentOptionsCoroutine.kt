/*
 * Fetches payment options for the given request body: _paymentOptions first holds a loading
 * Resource, then whatever dao.getResult returns for the call.
 */
package app.payment.create

import app.corporate.remote.paymentOptionsCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.PaymentRequestBody
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.getPaymentOptions(paymentRequestModel: PaymentRequestBody) {
    _paymentOptions.value = Resource.loading()
    _paymentOptions.value = dao.getResult { paymentOptionsCoroutine(dao, paymentRequestModel) }
}
