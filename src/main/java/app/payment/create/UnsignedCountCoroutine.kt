/*
 * Refreshes the unsigned count: _unsignedCount is set to loading, then to the value dao.getResult
 * returns.
 */
package app.payment.create

import app.corporate.remote.Resource
import app.corporate.remote.UnsignedCountCoroutine
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.getUnsignedCount() {
    _unsignedCount.value = Resource.loading()
    _unsignedCount.value = dao.getResult { UnsignedCountCoroutine(dao).invoke() }
}
