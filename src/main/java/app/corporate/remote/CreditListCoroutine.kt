/*
 * Calling invoke() passes customerCode, page and size to dao.service.getCreditItems.
 */
package app.corporate.remote

class CreditListCoroutine(
    val dao: CreditDao,
    val customerCode: String,
    val page: Int,
    val size: Int
) {
    suspend operator fun invoke() = dao.service.getCreditItems(customerCode, page, size)
}
