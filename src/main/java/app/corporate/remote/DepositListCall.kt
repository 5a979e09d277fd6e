/*
 * Fetches one page of deposit items for an account number through the credit service.
 */
package app.corporate.remote

class DepositListCall(
    private val dao: CreditDao,
    private val accountNumber: String,
    private val page: Int,
    private val pageSize: Int,
) {

    suspend operator fun invoke() =
        dao.service.getDepositItems(accountNumber, page, pageSize)
}
