/*
 * Marks cashout limits as loading, then replaces that with the repository result for the given
 * type, suspending until it arrives.
 */
package cardorder

import app.corporate.remote.cashoutLimitsCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.products.cardorder.viewmodel.CardOrderViewModel

suspend fun CardOrderViewModel.loadCashoutLimits(type: String) {
    mutableCashoutLimits.value = Resource.loading()
    mutableCashoutLimits.value =
        repository.getResult { cashoutLimitsCoroutine(repository, type) }
}
