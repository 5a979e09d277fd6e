/*
 * When invoked, asks the DAO's service to delete the template with the stored id.
 */
package app.corporate.remote

class DeleteTemplateContinuation(
    private val dao: PaymentDao,
    private val id: String
) {
    suspend operator fun invoke(
    ): Any? {
        return dao.service.deleteTemplate(id)

    }
}
