/*
 * Fetches payment categories by delegating straight to the service's getCategories call.
 */
package app.corporate.remote

suspend fun PaymentDao.getCategories() = service.getCategories()
