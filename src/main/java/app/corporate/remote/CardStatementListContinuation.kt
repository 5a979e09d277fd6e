/*
 * Stores the card statement query arguments so invoke repeats the same statement list request. The
 * limit may be null.
 */
package app.corporate.remote

class CardStatementListContinuation(private val accountDao: AccountDao,
    private val accountNumber: String,
    private val startDate: String,
    private val limit: Long?,
    private val endDate: String) {
    suspend fun invoke() = accountDao.service.getCardStatements(accountNumber, startDate, limit, endDate)
}
