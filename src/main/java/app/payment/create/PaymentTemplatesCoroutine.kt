/*
 * Loads the templates page given by offset and limit; _templates shows a loading Resource until
 * dao.getResult's value replaces it.
 */
package app.payment.create

import app.corporate.remote.paymentTemplatesCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.getPaymentTemplates(offset: Int, limit: Int) {
    _templates.value = Resource.loading()
    _templates.value = dao.getResult { paymentTemplatesCoroutine(dao, offset, limit) }
}
