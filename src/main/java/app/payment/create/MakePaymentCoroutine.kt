/*
 * Runs the make-payment call for a template and request, putting a loading Resource in
 * _makePaymentResult before replacing it with the value dao.getResult returns.
 */
package app.payment.create

import app.corporate.remote.MakePaymentCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.MakePaymentRequest
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.makePayment(templateId: String, request: MakePaymentRequest) {
    _makePaymentResult.value = Resource.loading()
    _makePaymentResult.value = dao.getResult { MakePaymentCoroutine(dao, templateId, request).invoke() }
}
