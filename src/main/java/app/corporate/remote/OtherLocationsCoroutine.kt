/*
 * Calling invoke() calls getBankContent on dao.api directly with the stored page, size and type.
 */
package app.corporate.remote

class OtherLocationsCoroutine(val dao: OtherDao, val page: Int, val size: Int, val type: String) {
    suspend operator fun invoke() = dao.api.getBankContent(page, size, type)
}
