/*
 * Requests a signature for a card order by id, publishing loading to mutableAsan and then the
 * repository result.
 */
package cardorder

import app.corporate.remote.Resource
import app.corporate.remote.signOrderCoroutine
import az.unibank.mbanking.corporate.ui.products.cardorder.viewmodel.CardOrderViewModel

suspend fun CardOrderViewModel.signBusinessCardOrder(
    cardId: String
) {
    mutableAsan.value = Resource.loading()
    mutableAsan.value = repository.getResult { signOrderCoroutine(repository, cardId) }
}
