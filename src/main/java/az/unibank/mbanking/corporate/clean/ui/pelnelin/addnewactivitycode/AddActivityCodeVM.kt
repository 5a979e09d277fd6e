/*
 * Checks activity codes: checkActivities sets Loading and launches a CheckActivitiesCoroutine in
 * viewModelScope with this view model and the items, and state, which starts as Idle, carries the
 * outcome. state and validationState both refer to the same object as _state.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.addnewactivitycode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.activitycode.ValidationState
import app.files.PelnelinApi
import androidx.lifecycle.viewModelScope
import app.activitycode.CheckActivitiesCoroutine
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.ActivityCodeCheckRequestItem
import kotlinx.coroutines.launch

class AddActivityCodeVM(private val pelneLinRepository: PelnelinApi) : ViewModel()  {
    private val _state: MutableLiveData<ValidationState> = MutableLiveData(ValidationState.Idle)
    val state: MutableLiveData<ValidationState> = _state

    /** The names the check request uses. */
    val pelnelinApi: PelnelinApi get() = pelneLinRepository
    val validationState: MutableLiveData<ValidationState> get() = _state

    /** Sends the entered codes to be checked; the outcome arrives in state. */
    fun checkActivities(items: List<ActivityCodeCheckRequestItem>) {
        // Set through value, so checkActivities must be called on the main thread.
        _state.value = ValidationState.Loading(true)
        viewModelScope.launch { CheckActivitiesCoroutine(this@AddActivityCodeVM, items).execute() }
    }
}
