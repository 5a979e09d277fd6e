/*
 * Calling invoke() asks dao.service to delete the Firebase token and takes no arguments.
 */
package app.corporate.remote

class DeleteFirebaseTokenCoroutine(val dao: UserManagementDao) {
    suspend operator fun invoke() = dao.service.deleteFirebaseToken()
}
