/*
 * Loads the list of applications for the view. onEvent routes the single load event to
 * loadRequests, which first publishes a loading state, then calls getRequestList in viewModelScope
 * and replaces the state with either a built RequestListModel or the returned error. mutableState
 * is the one holder that both steps write; the view reads it through state. Each step replaces the
 * whole state object, so nothing from an earlier list or error carries into the next state.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.requestlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.requests.RequestListEvent
import app.requests.RequestListModel
import app.requests.RequestModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import kotlinx.coroutines.launch
import app.files.PelnelinApi
import app.requests.RequestsViewState

class RequestListVM(
    val pelneLinRepository: PelnelinApi,
) : ViewModel() {

    val mutableState: MutableLiveData<RequestsViewState> =
        MutableLiveData(RequestsViewState.DEFAULT)
    /**
     * Read-only view of the same mutableState object, so observers see every value set on it but
     * cannot set one.
     */
    val state: LiveData<RequestsViewState> = mutableState

    fun onEvent(event: RequestListEvent) {
        when (event) {
            RequestListEvent.LoadEvent -> loadRequests()
        }
    }

    private fun loadRequests() {
        // A fresh state with only isLoading set, so a previous list or error is dropped while the
        // call runs.
        mutableState.value = RequestsViewState(isLoading = true)
        viewModelScope.launch {
            when (val result = pelneLinRepository.getRequestList()) {
                is ResponseWrapper.Success -> {
                    val body = result.value.body()
                    // A null body or a null list both give an empty list, so the model is still
                    // built. Each entry keeps only the contact name, id, status and device count.
                    val requests = body?.requests.orEmpty().map {
                        RequestModel(it.contactPersonName, it.requestId, it.status, it.deviceCount)
                    }
                    mutableState.value = RequestsViewState(
                        requestModel = RequestListModel(
                            body?.confirmedRequestsCount,
                            body?.deviceCount,
                            // A new application can be started while none is open.
                            requests.isEmpty(),
                            requests
                        )
                    )
                }
                is ResponseWrapper.Error -> mutableState.value = RequestsViewState(error = result.error)
            }
        }
    }
}
