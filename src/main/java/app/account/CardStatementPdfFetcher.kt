/*
 * Sets statusState to loading, then stores the repository's statement PDF result; all three date
 * and language values are passed through as strings.
 */
package app.account

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

public suspend fun AccountViewModel.fetchCardStatementPdf(
    accountNumber: String,
    startDate: String,
    endDate: String,
    mSystemLanguage: String
) {
    statusState.value = Resource.loading()
    statusState.value = repository.getCardStatementPdf(accountNumber, startDate, endDate, mSystemLanguage)
}
