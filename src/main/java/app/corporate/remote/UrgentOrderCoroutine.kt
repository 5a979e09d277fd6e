/*
 * Fetches urgent order details through the business card DAO's api; the call takes no arguments.
 */
package app.corporate.remote

suspend fun urgentOrderCoroutine(dao: BusinessCardDao) = dao.api.getUrgentOrderDetails()
