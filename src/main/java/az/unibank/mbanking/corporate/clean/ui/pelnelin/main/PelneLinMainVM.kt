/*
 * Holds the PelneLinMainState LiveData, starting as Idle, that PelneLinMainFragment observes. It
 * is exposed as the same mutable object, so any holder can change it.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.files.PelnelinApi
import app.pelnelin.viewmodel.PelneLinMainState

class PelneLinMainVM(val pelneLinRepository: PelnelinApi) : ViewModel() {

    val mutableState =
        MutableLiveData<PelneLinMainState>(PelneLinMainState.Idle)
    val state: MutableLiveData<PelneLinMainState> = mutableState

}
