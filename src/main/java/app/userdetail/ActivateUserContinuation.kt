/*
 * Sends an activation request through the repository and writes the outcome into the view model's
 * state. Both branches clear isLoading, and a null state stays null.
 */
package app.userdetail

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail.ActivateUserRequest
import az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail.UserDetailVM

 suspend fun UserDetailVM.runActivateUser(request: ActivateUserRequest) {
    when (val response = repository.activateUser(request)) {
        is ResponseWrapper.Success -> {
            // A null body or result also sets isSwitchChecked to null.
            state.value = state.value?.copy(
                isLoading = false,
                isSwitchChecked = response.value?.body()?.result,
                activateError = null
            )
        }

        is ResponseWrapper.Error -> {
            state.value = state.value?.copy(
                isLoading = false,
                activateError = response.error
            )
        }
    }
}
