/*
 * Sets pinChangeState to loading, then replaces it with the repository's PIN change OTP result, so
 * observers always see loading first.
 */
package app.account

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.CardPinChangeRequest
import az.unibank.mbanking.corporate.ui.account.AccountViewModel

public suspend fun AccountViewModel.fetchCardPinOtp(cardPinChangeRequest: CardPinChangeRequest) {
    pinChangeState.value = Resource.loading()
    pinChangeState.value = repository.getCardPinChangeOtp(cardPinChangeRequest)
}
