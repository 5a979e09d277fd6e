/*
 * Moves the second response into loading, then stores the resource from invoking
 * DeleteFirebaseTokenCoroutine through getResult.
 */
package app.auth

import app.corporate.remote.DeleteFirebaseTokenCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

suspend fun deleteFirebaseTokenTask(viewModel: UserManagementViewModel) {
    viewModel.mutableSecondResponse.value = Resource.loading()
    viewModel.mutableSecondResponse.value = viewModel.repository.getResult { DeleteFirebaseTokenCoroutine(viewModel.repository)() }
}
