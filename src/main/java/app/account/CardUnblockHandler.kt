/*
 * Starts a card unblock in the view model's scope, and CardUnblockRequestLoader publishes the
 * loading state and the result.
 */
package app.account

import androidx.lifecycle.viewModelScope
import az.unibank.mbanking.corporate.ui.account.AccountViewModel
import kotlinx.coroutines.launch

internal class CardUnblockHandler(
    private val accountViewModel: AccountViewModel,
    private val cardId: String?
) {
    suspend operator fun invoke() {
        // Returns as soon as the coroutine is launched; it does not wait for the request.
        accountViewModel.viewModelScope.launch {
            CardUnblockRequestLoader(accountViewModel, cardId).invoke()
        }
    }
}
