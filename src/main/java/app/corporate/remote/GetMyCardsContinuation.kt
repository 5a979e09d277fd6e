/*
 * When invoked, fetches one page of cards of the given size from the account DAO's service.
 */
package app.corporate.remote

class GetMyCardsContinuation(
    private val dao: AccountDao,
    private val page: Int,
    private val size: Int
) {
    suspend operator fun invoke(
    ): Any? {
        return dao.service.getCards(page, size)

    }
}
