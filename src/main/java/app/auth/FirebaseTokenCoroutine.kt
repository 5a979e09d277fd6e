package app.auth

import app.corporate.remote.Resource
import app.corporate.remote.SetFirebaseTokenCall
import az.unibank.mbanking.corporate.data.model.FirebaseReqBody
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

/**
 * mutableResponse receives loading first, then the result of sending the token body.
 */
suspend fun FirebaseTokenCoroutine(m: UserManagementViewModel, body: FirebaseReqBody) {
    m.mutableResponse.j(Resource.Factory.loading())
    m.mutableResponse.j(m.repository.safeApiCall(SetFirebaseTokenCall(m.repository, body)))
}
