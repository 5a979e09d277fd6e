/*
 * Renames a template by sending its id and new name to the payment service.
 */
package app.corporate.remote

class RenameTemplateCall(private val dao: PaymentDao, private val templateId: String, private val templateName: String) {
    suspend operator fun invoke() = dao.service.renameTemplate(templateId, templateName)
}
