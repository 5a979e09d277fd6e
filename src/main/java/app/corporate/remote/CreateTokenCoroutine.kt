/*
 * Requests a user token for a username and password through the user management service.
 */
package app.corporate.remote

suspend fun createTokenCoroutine(dao: UserManagementDao, username: String, password: String) = dao.service.getUserToken(username, password)
