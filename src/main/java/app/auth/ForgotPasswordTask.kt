/*
 * Sets the third void event to loading, then stores the getResult outcome of invoking
 * ForgotPasswordCoroutine with the repository and token.
 */
package app.auth

import app.corporate.remote.ForgotPasswordCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

suspend fun forgotPasswordTask(viewModel: UserManagementViewModel, token: String) {
    viewModel.thirdVoidEvent.value = Resource.loading()
    viewModel.thirdVoidEvent.value = viewModel.repository.getResult { ForgotPasswordCoroutine(viewModel.repository, token)() }
}
