/*
 * Sends the new-user request through the view model's repository and maps the wrapped reply onto
 * view state, ending in either Error or Completed.
 */
package app.newuser

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.newuser.AddNewUserRequest
import az.unibank.mbanking.corporate.clean.ui.pelnelin.newuser.AddNewUserVM

suspend fun AddNewUserVM.addNewUserCoroutine(payLoad: AddNewUserRequest) {
    val data = pelneLinRepository.addUser(payLoad)

    when (data) {
        is ResponseWrapper.Error -> {
            // Loading(false) is published before the outcome state on both paths, so observers see
            // loading end first.
            mutableState.value = NewUserState.Loading(false)
            mutableState.value = NewUserState.Error(data.error)
        }
        is ResponseWrapper.Success<*> -> {
            mutableState.value = NewUserState.Loading(false)
            mutableState.value = NewUserState.Completed
        }
    }
}
