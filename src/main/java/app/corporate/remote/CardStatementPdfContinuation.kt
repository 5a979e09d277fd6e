/*
 * Stores the account, date range and file type so invoke requests the card statement file download
 * again.
 */
package app.corporate.remote

class CardStatementPdfContinuation(private val accountDao: AccountDao,
    private val accountId: String,
    private val startDate: String,
    private val endDate: String,
    private val fileType: String) {
    suspend fun invoke() = accountDao.service.downloadCardPdf(accountId, startDate, endDate, fileType)
}
