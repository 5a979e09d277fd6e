/*
 * Turns ContractEffect events from ContractFragment into ContractState updates on one LiveData.
 * Download, signing and back work is handed to coroutine functions run in viewModelScope, while
 * the quick cases set state synchronously. contractData must be set by the fragment before a
 * download is requested.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.contract

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contract.events.ContractEffect
import app.contract.events.ContractState
import app.contract.events.downloadContactCoroutine
import app.contract.events.onBackPressedCoroutine
import app.contract.events.signContactCoroutine
import file.FileWriter
import kotlinx.coroutines.launch
import app.files.FileOperationsApi
import app.files.PelnelinApi

class ContractVM(
    val fileOperationsRepository: FileOperationsApi,
    val pelneLinRepository: PelnelinApi,
    val fileWriter: FileWriter
) : ViewModel() {

    val mutableState = MutableLiveData<ContractState>(ContractState.Idle)
    val state: LiveData<ContractState> = mutableState
    /**
     * Holds the request id given by the fragment; empty until then.
     */
    var contractData: String = ""

    fun handleEvent(event: ContractEffect) {
        if (event is ContractEffect.Cancel) {
            // Both values are set in a row on the calling thread, so an observer that is not yet
            // active receives only Cancelled, the latest value.
            mutableState.value = ContractState.Loading(true)
            mutableState.value = ContractState.Cancelled
        } else if (event is ContractEffect.PageLoaded) {
            mutableState.value = ContractState.Loading(false)
        } else if (event is ContractEffect.DownloadContact) {
            // the value current at the time of the event is written
            val data = contractData
            mutableState.value = ContractState.Loading(true)

            // A null URI ends the coroutine before the download function is called, leaving
            // Loading(true) as the state.
            viewModelScope.launch { downloadContactCoroutine(this, data, event.uri ?: return@launch) }
        } else if (event is ContractEffect.Done) {
            mutableState.value = ContractState.Loading(true)

            viewModelScope.launch { signContactCoroutine() }
        } else if (event is ContractEffect.Back) {
            viewModelScope.launch { onBackPressedCoroutine() }
        }
    }
}
