/*
 * When invoked, sends the stored template body through the DAO's service; a null body throws
 * before any request is made.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.TemplateReqBody

class CreateTemplateContinuation(
    private val dao: PaymentDao,
    private val body: TemplateReqBody?
) {
    suspend operator fun invoke(
    ): Any? {
        return dao.service.createTemplate(body!!)

    }
}
