package az.unibank.mbanking.corporate.clean.ui.pelnelin.addnewactivitycode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.activitycode.ValidationState
import app.files.PelnelinApi

class AddActivityCodeVM(private val pelneLinRepository: PelnelinApi) : ViewModel()  {
    /**
     * Starts as Idle, so a new observer receives Idle before any validation result.
     */
    private val _state: MutableLiveData<ValidationState> = MutableLiveData(ValidationState.Idle)
    val state: MutableLiveData<ValidationState> = _state
}
