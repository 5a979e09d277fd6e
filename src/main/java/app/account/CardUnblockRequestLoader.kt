package app.account

import app.corporate.remote.Resource
import app.corporate.remote.unBlockCard
import az.unibank.mbanking.corporate.data.model.CardBlockUnblockRequest
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

internal class CardUnblockRequestLoader(
    private val accountViewModel: AccountViewModel,
    private val cardId: String?
) {
    /**
     * Sets unblockCardState to loading, then to the repository's result. A null cardId is sent as an
     * empty id.
     */
    suspend operator fun invoke() {
        val resource = accountViewModel.unblockCardState
        resource.value = Resource.loading()
        val request = CardBlockUnblockRequest(cardId.orEmpty())
        resource.value = accountViewModel.repository.getResult { accountViewModel.repository.unBlockCard(request) }
    }
}
