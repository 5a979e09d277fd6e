/*
 * Marks paymentAggregators as loading, then stores the getResult outcome of getAggregators, with a
 * nullable category id passed straight through.
 */
package app.payment.create

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.loadPaymentAggregators(aggregatorCategoryId: Int?) {
    paymentAggregators.value = Resource.loading()
    val newValue = dao.getResult {
        dao.service.getAggregators(aggregatorCategoryId)
    }
    paymentAggregators.value = newValue
}
