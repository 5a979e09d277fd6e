/*
 * Requests an Excel statement for an account and date range, setting statusState to loading, then
 * to the repository's result.
 */
package app.account

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

suspend fun AccountViewModel.getAccountStatementExcelCoroutine(
    accountId: String,
    dateFrom: String,
    dateTo: String,
    fileName: String
) {
    statusState.value = Resource.loading()
    val result = repository.getAccountStatementInExcel(accountId, dateFrom, dateTo, fileName)
    statusState.value = result
}
