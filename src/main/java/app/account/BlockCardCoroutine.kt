/*
 * Blocks a card: blockCardState is set to loading before the repository call, then to its result.
 */
package app.account

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.CardBlockUnblockRequest
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

suspend fun AccountViewModel.blockCardCoroutine(cardId: String) {
    blockCardState.value = Resource.loading()
    val request = CardBlockUnblockRequest(cardId)
    val result = repository.blockCard(request)
    blockCardState.value = result
}
