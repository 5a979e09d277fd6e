/*
 * Requests details for one template id; _templateDetails holds a loading Resource until it is
 * replaced by dao.getResult's value.
 */
package app.payment.create

import app.corporate.remote.Resource
import app.corporate.remote.TemplateDetailCoroutine
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.getTemplateDetails(templateId: String) {
    _templateDetails.value = Resource.loading()
    _templateDetails.value = dao.getResult { TemplateDetailCoroutine(dao, templateId).invoke() }
}
