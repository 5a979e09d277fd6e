/*
 * Marks the auth result as loading, then builds an AuthContinuation from the repository, token and
 * body. It invokes the continuation inside getResult and stores the returned resource.
 */
package app.auth

import app.corporate.remote.AuthContinuation
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.AuthReqBody
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

suspend fun authTask(viewModel: UserManagementViewModel, token: String, authBody: AuthReqBody) {
    viewModel.mutableAuthResult.value = Resource.loading()
    viewModel.mutableAuthResult.value =
        viewModel.repository.getResult { AuthContinuation(viewModel.repository, token, authBody)() }
}
