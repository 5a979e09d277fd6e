package app.payment.create

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.loadCategories() {
    // Observers see loading first, then the result from dao.getResult.
    categories.value = Resource.loading()
    val newValue = dao.getResult {
        getPaymentCategories()
    }
    categories.value = newValue
}
