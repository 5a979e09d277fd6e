/*
 * Puts a loading Resource in _paymentInfo, then replaces it with dao.getResult's value for the
 * given typeId.
 */
package app.payment.create

import app.corporate.remote.paymentInfoCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.getPaymentInfo(typeId: Int) {
    _paymentInfo.value = Resource.loading()
    _paymentInfo.value = dao.getResult { paymentInfoCoroutine(dao, typeId) }
}
