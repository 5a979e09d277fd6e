/*
 * Loads the user list for UserListVM and folds the result into the current state. On success it
 * stores the body and clears the error. On failure it keeps the previous list and records the
 * error.
 */
package app.userlist.ui

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.userlist.UserListVM

suspend fun UserListVM.fetchUsers() {
    when (val response = pelneLinRepository.getUserList()) {
        is ResponseWrapper.Success -> {
            // A null current state makes copy return null, so the state must be set before this
            // runs.
            mutableState.value = mutableState.value?.copy(
                isLoading = false,
                error = null,
                userListModel = response.value?.body()
            )
        }
        is ResponseWrapper.Error -> {
            mutableState.value = mutableState.value?.copy(isLoading = false, error = response.error)
        }
    }
}
