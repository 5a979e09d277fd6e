/*
 * Fetches one page of business card accounts, passing pageSize as the service's size argument.
 */
package app.corporate.remote

class CardAccountsCall(private val dao: AccountDao, private val page: Int, private val pageSize: Int) {

    suspend operator fun invoke() =
        dao.service.getBusinessCardAccounts(page = page, size = pageSize)
}
