package app.auth

import app.corporate.remote.AsanAuthStatusContinuation
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

/**
 * k and v go to the status call unchanged; loading is set first.
 */
suspend fun AsanStatusCoroutine(m: UserManagementViewModel, k: String, v: String) {
    m.mutableAsanAuthResult.j(Resource.Factory.loading())
    m.mutableAsanAuthResult.j(
        m.repository.safeApiCall(AsanAuthStatusContinuation(m.repository, k, v))
    )
}
