/*
 * When invoked, requests the account requisite PDF for the tax number from the file DAO's API.
 */
package app.corporate.remote

class GetAccountRequisiteContinuation(
    private val dao: FileDao, private val taxNumber: String
) {
    suspend operator fun invoke(
    ): Any? {
        return dao.api.getAccountRequisitePdf(taxNumber)
    }
}
