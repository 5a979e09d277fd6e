/*
 * Sets cardStatementState to loading, then stores the repository's statement list; endDate is a
 * nullable Long and is passed on unchanged.
 */
package app.account

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

public suspend fun AccountViewModel.fetchCardStatementList(
    accountNumber: String,
    startDate: String,
    endDate: Long?,
    mSystemLanguage: String
) {
    cardStatementState.value = Resource.loading()
    cardStatementState.value = repository.getCardStatementList(accountNumber, startDate, endDate, mSystemLanguage)
}
