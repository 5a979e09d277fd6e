/*
 * Looks up a card by its card number through the account service.
 */
package app.corporate.remote

class CardInfoCall(private val dao: AccountDao, private val cardNumber: String) {

    suspend operator fun invoke() =
        dao.service.getCardByPan(cardNumber)
}
