/*
 * Requests an Excel statement for one card between a start and end date, passing every value
 * through as a string without parsing or checking it.
 */
package app.corporate.remote

class CardStatementExcelCall(
    private val dao: AccountDao,
    private val cardNumber: String,
    private val startDate: String,
    private val endDate: String,
    private val format: String,
) {

    suspend operator fun invoke() =
        dao.service.downloadCardExcel(
            cardNo = cardNumber,
            startDate = startDate,
            endDate = endDate,
            email = format
        )
}
