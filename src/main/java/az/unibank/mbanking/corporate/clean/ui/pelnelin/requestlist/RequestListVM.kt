package az.unibank.mbanking.corporate.clean.ui.pelnelin.requestlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.files.PelnelinApi
import app.requests.RequestsViewState

class RequestListVM(
    private val pelneLinRepository: PelnelinApi,
) : ViewModel() {

    /**
     * Starts at DEFAULT so an observer gets a state as soon as it subscribes, before any load has
     * run.
     */
    private val mutableState: MutableLiveData<RequestsViewState> =
        MutableLiveData(RequestsViewState.DEFAULT)
    val state: LiveData<RequestsViewState> = mutableState
}
