/*
 * Sets cardListState to loading, then stores the repository's page of cards for the given page and
 * size.
 */
package app.account

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

public suspend fun AccountViewModel.fetchMyCards(page: Int, size: Int) {
    cardListState.value = Resource.loading()
    cardListState.value = repository.getMyCards(page, size)
}
