/*
 * Sets the view model's ASAN auth result to loading, then overwrites it with the repository's
 * getResult-wrapped status call for k and v.
 */
package app.auth

import app.corporate.remote.asanAuthStatus
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

suspend fun AsanStatusCoroutine(m: UserManagementViewModel, k: String, v: String) {
    m.mutableAsanAuthResult.value = Resource.loading()
    m.mutableAsanAuthResult.value =
        m.repository.getResult { m.repository.asanAuthStatus(k, v) }
}
