/*
 * Wraps one authenticate call on the dao's service, keeping the username and body until it is
 * invoked.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.AuthReqBody

internal class AuthContinuation(
    private val dao: UserManagementDao,
    private val username: String,
    private val body: AuthReqBody
) {

    suspend operator fun invoke() = dao.service.authenticate(username, body)
}
