/*
 * Submits a card order request, publishing a loading state to mutableCardOrder first and then the
 * repository's response in its place.
 */
package cardorder

import app.corporate.remote.createOrderLambda
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.CardOrderRequest
import az.unibank.mbanking.corporate.ui.products.cardorder.viewmodel.CardOrderViewModel

suspend fun CardOrderViewModel.createOrder(request: CardOrderRequest) {
    mutableCardOrder.value = Resource.loading()
    mutableCardOrder.value =
        repository.createOrderLambda(request)
}
