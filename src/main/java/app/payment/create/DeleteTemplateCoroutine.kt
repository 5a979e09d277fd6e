package app.payment.create

import app.corporate.remote.DeleteTemplateContinuation
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

/**
 * templateId is a String here, while CancelPaymentCoroutine takes an Int.
 */
suspend fun PaymentViewModel.DeleteTemplateCoroutine(templateId: String) {
    deleteTemplateLiveData.j(Resource.loading())
    deleteTemplateLiveData.j(dao.execute(DeleteTemplateContinuation(dao, templateId)))
}
