/*
 * Calling invoke() fetches template detail for templateId through dao.service.
 */
package app.corporate.remote

class TemplateDetailCoroutine(val dao: PaymentDao, val templateId: String) {
    suspend operator fun invoke() = dao.service.getTemplateDetail(templateId)
}
