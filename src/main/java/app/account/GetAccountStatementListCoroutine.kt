/*
 * Loads one page of statement entries, passing dates, update state, page, page size and column
 * name to the repository unchanged; statementState is loading until the result replaces it.
 */
package app.account

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

suspend fun AccountViewModel.getAccountStatementListCoroutine(
    accountId: String,
    dateFrom: String,
    dateTo: String,
    updateState: String,
    page: Int,
    pageSize: Int,
    columnName: String
) {
    statementState.value = Resource.loading()
    val result = repository.getAccountStatementList(accountId, dateFrom, dateTo, updateState, page, pageSize, columnName)
    statementState.value = result
}
