/*
 * Sets the sign result to loading, then suspends on the sign-status call for the token and data
 * run through getResult, and stores the resource that getResult returns.
 */
package app.auth

import app.corporate.remote.asanSignStatus
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.Asan
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

suspend fun asanSignStatusTask(viewModel: UserManagementViewModel, token: String, asanData: Asan) {
    viewModel.mutableAsanSignResult.value = Resource.loading()
    viewModel.mutableAsanSignResult.value =
        viewModel.repository.getResult { viewModel.repository.asanSignStatus(token, asanData) }
}
