/*
 * Sets accountListState to loading, then stores the repository's page of accounts for the given
 * page and size.
 */
package app.account

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

public suspend fun AccountViewModel.fetchMyAccounts(page: Int, size: Int) {
    accountListState.value = Resource.loading()
    accountListState.value = repository.getMyAccounts(page, size)
}
