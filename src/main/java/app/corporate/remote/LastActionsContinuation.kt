/*
 * Forwards page and size unchanged to the service's getLastActions call.
 */
package app.corporate.remote

suspend fun PaymentDao.getLastActions(page: Int, size: Int) =
    service.getLastActions(page, size)
