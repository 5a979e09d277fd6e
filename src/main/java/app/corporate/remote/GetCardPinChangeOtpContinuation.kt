/*
 * When invoked, sends the card PIN change request through the account DAO's service and returns
 * the raw result.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.CardPinChangeRequest

class GetCardPinChangeOtpContinuation(
    private val dao: AccountDao,
    private val body: CardPinChangeRequest
) {
    suspend operator fun invoke(
    ): Any? {
        return dao.service.changeCardPin( body)

    }
}
