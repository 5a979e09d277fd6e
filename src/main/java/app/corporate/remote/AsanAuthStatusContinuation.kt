/*
 * Forwards an ASAN authentication status check to the DAO's service, unchanged.
 */
package app.corporate.remote

suspend fun UserManagementDao.asanAuthStatus(randomCode: String, authRequestId: String) = service.getAsanAuthStatus(randomCode, authRequestId)
