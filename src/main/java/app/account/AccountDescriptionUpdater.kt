/*
 * Publishes the progress of a description update through the view model's updateDescriptionState:
 * first loading, then the Resource that the repository's getResult wrapper returns for
 * service.getUpdateDescription().
 */
package app.account

import app.corporate.remote.GetUpdateDescriptionContinuation
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

internal class AccountDescriptionUpdater(
    private val accountViewModel: AccountViewModel
) {
    suspend fun update() {
        val resource = accountViewModel.updateDescriptionState
        resource.value = Resource.loading()
        val getUpdateApiCall = GetUpdateDescriptionContinuation(accountViewModel.repository)
        resource.value = accountViewModel.repository.getResult { accountViewModel.repository.service.getUpdateDescription() }
    }
}
