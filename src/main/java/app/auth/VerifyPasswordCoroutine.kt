/*
 * Publishes loading on firstVoidEvent, then replaces it with the getResult-wrapped response of
 * verifying password body b under authorization string t.
 */
package app.auth

import app.corporate.remote.Resource
import app.corporate.remote.VerifyPasswordCall
import az.unibank.mbanking.corporate.data.model.VerifyPasswordReqBody
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

suspend fun VerifyPasswordCoroutine(m: UserManagementViewModel, t: String, b: VerifyPasswordReqBody) {
    m.firstVoidEvent.value = Resource.loading()
    m.firstVoidEvent.value = m.repository.getResult { VerifyPasswordCall(m.repository, t, b)() }
}
