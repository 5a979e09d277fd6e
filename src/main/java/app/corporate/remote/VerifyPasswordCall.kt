/*
 * Verifies a user's password by sending the user id and the password request body to the user
 * management service.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.VerifyPasswordReqBody

class VerifyPasswordCall(
    private val dao: UserManagementDao,
    private val userId: String,
    private val passwordRequest: VerifyPasswordReqBody,
) {

    suspend operator fun invoke() = dao.service.verifyPassword(userId, passwordRequest)
}
