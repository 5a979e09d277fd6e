/*
 * ViewModel that holds a PelnelinApi and two LiveData channels: a one-shot message event and a
 * loading flag that starts as false.
 */
package az.unibank.mbanking.corporate.clean.ui.main.others

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog2.SingleLiveEvent
import app.files.PelnelinApi

class OthersVM(
    val repository: PelnelinApi
) : ViewModel() {

    val mutableMessage = SingleLiveEvent<String>()
    val message: SingleLiveEvent<String> = mutableMessage
    val mutableLoading = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> = mutableLoading
}
