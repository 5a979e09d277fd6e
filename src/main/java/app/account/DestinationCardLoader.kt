/*
 * Fetches the destination card's details by running a CardInfoCall for the card number inside the
 * repository's getResult wrapper and returning that Resource.
 */
package app.account

import app.corporate.remote.CardInfoCall
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

internal class DestinationCardLoader(
    private val accountViewModel: AccountViewModel,
    private val cardNumber: String
) {
    suspend operator fun invoke(): Resource<Card?> {
        return accountViewModel.repository.getResult { CardInfoCall(accountViewModel.repository, cardNumber)() }
    }
}
