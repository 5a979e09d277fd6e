/*
 * Sends a user update through the repository and maps the reply onto view state, publishing
 * Loading(false) and then Error or Completed.
 */
package app.newuser

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.newuser.AddNewUserRequest
import az.unibank.mbanking.corporate.clean.ui.pelnelin.newuser.AddNewUserVM

suspend fun AddNewUserVM.updateUserCoroutine(updateUserModel: AddNewUserRequest) {
    // The view model's pendingInput is the first argument; when it is null, orEmpty() sends an
    // empty string instead.
    val data =
        pelneLinRepository.updateUser(pendingInput.orEmpty(), updateUserModel)

    when (data) {
        is ResponseWrapper.Error -> {
            mutableState.value = NewUserState.Loading(false)
            mutableState.value = NewUserState.Error(data.error)
        }
        is ResponseWrapper.Success<*> -> {
            mutableState.value = NewUserState.Loading(false)
            mutableState.value = NewUserState.Completed
        }
    }
}
