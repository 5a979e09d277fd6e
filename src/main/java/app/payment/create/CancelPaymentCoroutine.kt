/*
 * Cancels a single payment identified by its integer templateId.
 */
package app.payment.create

import app.corporate.remote.CancelPaymentContinuation
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.CancelPaymentCoroutine(templateId: Int) {
    cancelPaymentLiveData.value = Resource.loading()
    // Observers of cancelPaymentLiveData see loading, then this result, in that order.
    cancelPaymentLiveData.value = dao.getResult { CancelPaymentContinuation(dao, templateId).invoke() }
}
