/*
 * Loads urgent order details with no parameters, setting mutableUrgentOrderDetail to loading first
 * and then to the repository result.
 */
package cardorder

import app.corporate.remote.Resource
import app.corporate.remote.urgentOrderCoroutine
import az.unibank.mbanking.corporate.ui.products.cardorder.viewmodel.CardOrderViewModel

suspend fun CardOrderViewModel.loadUrgentOrderDetails() {
    mutableUrgentOrderDetail.value = Resource.loading()
    mutableUrgentOrderDetail.value =
        repository.getResult { urgentOrderCoroutine(repository) }
}
