/*
 * Sets accountListState to loading, fetches the card accounts for the given card type and status
 * filter, and then publishes whatever Resource comes back, whether success or error.
 */
package app.account

import app.corporate.remote.CardAccountsCall
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

class CardAccountsLoader(
    private val viewModel: AccountViewModel,
    private val cardType: Int,
    private val statusFilter: Int,
) {
    suspend fun load() {
        val liveData = viewModel.accountListState
        liveData.value = Resource.Factory.loading()
        val result = viewModel.repository.getResult {
            CardAccountsCall(viewModel.repository, cardType, statusFilter)()
        }
        liveData.value = result
    }
}
