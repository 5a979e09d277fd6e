/*
 * Calling invoke() passes startDate, endDate, page and size to dao.service.getCreditHistory.
 */
package app.corporate.remote

class CreditHistoryCoroutine(
    val dao: CreditDao,
    val startDate: String,
    val endDate: String,
    val page: Int,
    val size: Int
) {
    suspend operator fun invoke() = dao.service.getCreditHistory(startDate, endDate, page, size)
}
