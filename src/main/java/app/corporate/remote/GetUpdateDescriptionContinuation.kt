/*
 * When invoked, fetches the update description from the account DAO's service.
 */
package app.corporate.remote

class GetUpdateDescriptionContinuation(
    private val dao: AccountDao
) {
    suspend operator fun invoke(
    ): Any? {
        return dao.service.getUpdateDescription()

    }
}
