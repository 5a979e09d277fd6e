/*
 * Calls getAsanSign for one order ID through the business card DAO's api.
 */
package app.corporate.remote

suspend fun signOrderCoroutine(dao: BusinessCardDao, orderId: String) = dao.api.getAsanSign(orderId)
