/*
 * Sets accountInfoState to loading, then to the repository's result for the account id.
 */
package app.account

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

suspend fun AccountViewModel.getAccountInfoCoroutine(id: String) {
    accountInfoState.value = Resource.loading()
    val result = repository.getAccountInfo(id)
    accountInfoState.value = result
}
