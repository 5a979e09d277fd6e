/*
 * Sends a prepared Firebase token request body to the user management service to update the stored
 * token.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.FirebaseReqBody

class SetFirebaseTokenCall(private val dao: UserManagementDao, private val firebaseRequest: FirebaseReqBody) {

    suspend operator fun invoke() = dao.service.updateFirebaseToken(firebaseRequest)

}
