/*
 * Requests info for one template id, first marking _templateInfo as loading, then storing
 * dao.getResult's value in it.
 */
package app.payment.create

import app.corporate.remote.Resource
import app.corporate.remote.TemplateInfoCoroutine
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.getTemplateInfo(templateId: String) {
    _templateInfo.value = Resource.loading()
    _templateInfo.value = dao.getResult { TemplateInfoCoroutine(dao, templateId).invoke() }
}
