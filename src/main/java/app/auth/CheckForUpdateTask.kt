/*
 * Sets the update-check event to loading, then stores what getResult returns from running the
 * update check against the repository.
 */
package app.auth

import app.corporate.remote.Resource
import app.corporate.remote.updateCheckCoroutine
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

suspend fun checkForUpdateTask(viewModel: UserManagementViewModel) {
    viewModel.checkUpdateEvent.value = Resource.loading()
    viewModel.checkUpdateEvent.value = viewModel.repository.getResult { updateCheckCoroutine(viewModel.repository) }
}
