/*
 * Calling invoke() passes the stored username to dao.service.forgotPassword.
 */
package app.corporate.remote

class ForgotPasswordCoroutine(val dao: UserManagementDao, val username: String) {
    suspend operator fun invoke() = dao.service.forgotPassword(username)
}
