/*
 * Holds the user detail screen state in LiveData and turns UI actions into API calls. Each action
 * first posts a loading copy of the current state, then launches runActivateUser or
 * runGetUserDetail in viewModelScope, and those calls reach the API through repository.
 * ActivateUser reads the requestId from the model that GetUserDetail loaded. If no detail has
 * loaded yet, a null requestId goes into the request.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail.ActivateUserRequest
import app.files.PelnelinApi
import kotlinx.coroutines.launch
import app.userdetail.runActivateUser
import app.userdetail.runGetUserDetail
import app.userdetail.UserDetailAction
import app.userdetail.UserDetailViewState

class UserDetailVM(
    val pelneLinRepository: PelnelinApi,
) : ViewModel() {
    //LIVE_DATA
    val state = MutableLiveData(UserDetailViewState.DEFAULT)
    /**
     * This is the read-only view the fragment observes; only this class writes through state.
     */
    val stateView: LiveData<UserDetailViewState> = state

    /** The repository under the name the request functions use. */
    val repository: PelnelinApi get() = pelneLinRepository


    fun onEvent(action: UserDetailAction) {
        when (action) {
            is UserDetailAction.ActivateUser -> {
                //setting loading state
                state.postValue(state.value?.copy(isLoading = true))
                //get request id from current state
                val requestId = stateView.value?.userDetailModel?.requestId
                val isActive = action.isActive
                //build the request body
                val requestBody = ActivateUserRequest(requestId, isActive)
                //launch API request
                viewModelScope.launch { runActivateUser(requestBody) }
            }

            is UserDetailAction.GetUserDetail -> {
                //setting loading state
                state.postValue(state.value?.copy(isLoading = true))
                //launch API request
                viewModelScope.launch { runGetUserDetail(action.requestId.orEmpty()) }
            }
        }
    }

}
