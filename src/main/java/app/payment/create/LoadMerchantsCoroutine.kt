/*
 * Sets merchants to loading, then to the getResult outcome of getMerchants. A null categoryId is
 * passed through as is.
 */
package app.payment.create

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.loadMerchants(categoryId: Int?) {
    merchants.value = Resource.loading()
    val newValue = dao.getResult {
        dao.service.getMerchants(categoryId)
    }
    merchants.value = newValue
}
