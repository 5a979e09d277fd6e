/*
 * Fetches one page of payment templates, passing page and size unchanged to the service.
 */
package app.corporate.remote

suspend fun paymentTemplatesCoroutine(dao: PaymentDao, page: Int, size: Int) = dao.service.getTemplates(page, size)
