/*
 * Publishes loading to mutableDurations, then the repository result for the given type, so readers
 * see the request start.
 */
package cardorder

import app.corporate.remote.durationsCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.products.cardorder.viewmodel.CardOrderViewModel

suspend fun CardOrderViewModel.loadDurations(type: String) {
    mutableDurations.value = Resource.loading()
    mutableDurations.value =
        repository.getResult { durationsCoroutine(repository, type) }
}
