/*
 * Calling invoke() fetches template info for templateId through dao.service.
 */
package app.corporate.remote

class TemplateInfoCoroutine(val dao: PaymentDao, val templateId: String) {
    suspend operator fun invoke() = dao.service.getTemplateInfo(templateId)
}
