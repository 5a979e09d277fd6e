/*
 * Fetches an account requisite PDF through repository.getResult, publishing loading and then the
 * result on mutableResult.
 */
package app.account

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.account.AccountRequisitesViewModel

suspend fun AccountRequisitesViewModel.getAccountRequisiteCoroutine(accountId: String) {
    mutableResult.value = Resource.loading()
    val result = repository.getResult { repository.api.getAccountRequisitePdf(accountId) }
    mutableResult.value = result
}
