package app.payment.create

import app.corporate.remote.CreatePaymentContinuation
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import hb.p_2

suspend fun PaymentViewModel.CreatePaymentWithApprovalCoroutine(templateId: String, callback: p_2) {
    createPaymentWithApprovalLiveData.j(Resource.loading())
    // Runs the same CreatePaymentContinuation as CreatePaymentCoroutine; only the target,
    // createPaymentWithApprovalLiveData, differs.
    createPaymentWithApprovalLiveData.j(dao.execute(CreatePaymentContinuation(dao, templateId, callback)))
}
