/*
 * Fetches one page of an account's deposit history for a deposit type and date range.
 */
package app.corporate.remote

class DepositHistoryCall(
    private val dao: CreditDao,
    private val fromDate: String,
    private val toDate: String,
    private val accountNumber: String,
    private val depositType: String,
    private val page: Int,
    private val pageSize: Int,
) {

    /**
     * The arguments are passed by position, so their order must match the service method's
     * parameter order.
     */
    suspend operator fun invoke() =
        dao.service.getDepositHistory(
            fromDate,
            toDate,
            accountNumber,
            depositType,
            page,
            pageSize
        )
}
