/*
 * Sets statusState to loading, requests a card statement export for the account, date range and
 * format, and then publishes the returned Resource.
 */
package app.account

import app.corporate.remote.CardStatementExcelCall
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

class CardStatementExcelLoader(
    private val viewModel: AccountViewModel,
    private val accountId: String,
    private val fromDate: String,
    private val toDate: String,
    private val exportFormat: String,
) {
    suspend fun load() {
        // The export result is published on statusState, so anything observing that state sees
        // this call's loading and result.
        val liveData = viewModel.statusState
        liveData.value = Resource.Factory.loading()
        val result = viewModel.repository.getResult {
            CardStatementExcelCall(viewModel.repository, accountId, fromDate, toDate, exportFormat)()
        }
        liveData.value = result
    }
}
