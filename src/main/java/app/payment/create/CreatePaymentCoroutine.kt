package app.payment.create

import app.corporate.remote.CreatePaymentContinuation
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import hb.p_2

suspend fun PaymentViewModel.CreatePaymentCoroutine(templateId: String, callback: p_2) {
    createPaymentLiveData.j(Resource.loading())
    // callback is passed into CreatePaymentContinuation as given; results go to
    // createPaymentLiveData.
    createPaymentLiveData.j(dao.execute(CreatePaymentContinuation(dao, templateId, callback)))
}
