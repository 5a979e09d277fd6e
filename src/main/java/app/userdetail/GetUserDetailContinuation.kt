/*
 * Loads one user's details by request id and stores them in the view model's state, clearing
 * isLoading on success and failure alike.
 */
package app.userdetail

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail.UserDetailVM

 suspend fun UserDetailVM.runGetUserDetail(requestId: String) {
    when (val response = repository.getUserDetail(requestId)) {
        is ResponseWrapper.Success -> {
            // The switch mirrors deviceStatus from the same body, while a failed load keeps the
            // earlier model and switch.
            state.value = state.value?.copy(
                isLoading = false,
                error = null,
                userDetailModel = response.value?.body(),
                isSwitchChecked = response.value?.body()?.deviceStatus,
            )
        }

        is ResponseWrapper.Error -> {
            state.value = state.value?.copy(
                isLoading = false,
                error = response.error
            )
        }
    }
}
