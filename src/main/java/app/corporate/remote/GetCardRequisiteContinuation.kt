/*
 * When invoked, requests the card requisite PDF for the tax number from the file DAO's API.
 */
package app.corporate.remote

class GetCardRequisiteContinuation(
    private val dao: FileDao,
    private val taxNumber: String
) {
    suspend operator fun invoke(
    ): Any? {
        return dao.api.getCardRequisitePdf( taxNumber)

    }
}
