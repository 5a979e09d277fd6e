package az.unibank.mbanking.corporate.clean.ui.pelnelin.userlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.files.PelnelinApi
import app.userlist.ui.UserViewState

class UserListVM(private val pelneLinRepository: PelnelinApi) : ViewModel() {


    /**
     * Starts at UserViewState.EMPTY so observers receive a value before anything else is posted.
     */
    private val mutableState = MutableLiveData<UserViewState>(UserViewState.EMPTY)
    val state: MutableLiveData<UserViewState> = mutableState

}
