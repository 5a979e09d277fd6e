/*
 * Calls the user management service's update check, which takes no arguments.
 */
package app.corporate.remote

suspend fun updateCheckCoroutine(dao: UserManagementDao) = dao.service.checkForUpdate()
