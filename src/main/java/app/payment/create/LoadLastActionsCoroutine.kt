/*
 * Marks lastActions as loading, then stores the dao.getResult outcome of one getLastActions call,
 * passing limit and offset through unchanged.
 */
package app.payment.create

import app.corporate.remote.Resource
import app.corporate.remote.getLastActions
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.loadLastActions(limit: Int, offset: Int) {
    lastActions.value = Resource.loading()
    val newValue = dao.getResult {
        dao.getLastActions(limit, offset)
    }
    lastActions.value = newValue
}
