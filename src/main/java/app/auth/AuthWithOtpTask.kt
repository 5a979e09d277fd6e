/*
 * Emits loading on the auth response event, then assigns the resource returned by the repository's
 * OTP auth call for the token and body, with no getResult wrapper.
 */
package app.auth

import app.corporate.remote.authWithOtpLambda
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.AuthReqBody
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

suspend fun authWithOtpTask(viewModel: UserManagementViewModel, token: String, authBody: AuthReqBody) {
    viewModel.authResponseEvent.value = Resource.loading()
    viewModel.authResponseEvent.value = viewModel.repository.authWithOtpLambda(token, authBody)
}
