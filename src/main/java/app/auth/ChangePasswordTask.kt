/*
 * Assigns loading to the second void event before suspending, so it holds that value while the
 * call runs. It then replaces it with the result of the password change coroutine run through
 * getResult.
 */
package app.auth

import app.corporate.remote.changePasswordCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.ChangePasswordReqBody
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

suspend fun changePasswordTask(viewModel: UserManagementViewModel, token: String, passwordBody: ChangePasswordReqBody) {
    viewModel.secondVoidEvent.value = Resource.loading()
    viewModel.secondVoidEvent.value = viewModel.repository.getResult { changePasswordCoroutine(viewModel.repository, token, passwordBody) }
}
