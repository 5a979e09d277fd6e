/*
 * Sends the Firebase token body through the repository. It publishes loading on mutableResponse
 * first, then the getResult-wrapped outcome.
 */
package app.auth

import app.corporate.remote.Resource
import app.corporate.remote.SetFirebaseTokenCall
import az.unibank.mbanking.corporate.data.model.FirebaseReqBody
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

suspend fun FirebaseTokenCoroutine(m: UserManagementViewModel, body: FirebaseReqBody) {
    m.mutableResponse.value = Resource.loading()
    m.mutableResponse.value = m.repository.getResult { SetFirebaseTokenCall(m.repository, body)() }
}
