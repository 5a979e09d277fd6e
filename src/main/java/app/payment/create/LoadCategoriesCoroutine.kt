/*
 * Sets categories to loading, then replaces it with whatever dao.getResult returns for one
 * getCategories call.
 */
package app.payment.create

import app.corporate.remote.Resource
import app.corporate.remote.getCategories
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.loadCategories() {
    categories.value = Resource.loading()
    val newValue = dao.getResult {
        dao.getCategories()
    }
    categories.value = newValue
}
