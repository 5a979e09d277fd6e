/*
 * Drives the user list screen. An init event marks the current state as loading and then runs
 * fetchUsers in the view model's coroutine scope, and observers read the state starting from
 * UserViewState.EMPTY.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.userlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.userlist.ui.UserListEvent
import app.userlist.ui.fetchUsers
import kotlinx.coroutines.launch

import app.files.PelnelinApi
import app.userlist.ui.UserViewState

class UserListVM(val pelneLinRepository: PelnelinApi) : ViewModel() {


    val mutableState = MutableLiveData<UserViewState>(UserViewState.EMPTY)
    val state: MutableLiveData<UserViewState> = mutableState

    fun event(event: UserListEvent) {
        when (event) {
            UserListEvent.InitEvent -> {
                // copy keeps every other field of the state, and a null current value leaves the
                // state as null.
                mutableState.value = mutableState.value?.copy(isLoading = true)
                viewModelScope.launch { fetchUsers() }
            }
        }
    }
}
