/*
 * Fetches a card requisite PDF through repository.getResult, publishing loading and then the
 * result on mutableResult.
 */
package app.account

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.account.AccountRequisitesViewModel

suspend fun AccountRequisitesViewModel.getCardRequisiteCoroutine(accountId: String) {
    mutableResult.value = Resource.loading()
    val result = repository.getResult { repository.api.getCardRequisitePdf(accountId) }
    mutableResult.value = result
}
