/*
 * Holds the signing state for the contract screen. handleEvent either starts the status check or,
 * for Initial, the server-side back step. Both first set UiState.Loading(true) and then run their
 * work in viewModelScope, which is cancelled when the ViewModel is cleared. The coroutine objects
 * receive this ViewModel as an argument.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.contract

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.signcontract.CheckContractSignStatusCoroutine
import app.signcontract.OnBackPressedCoroutine
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.CheckSignStatusRequest
import kotlinx.coroutines.launch
import app.loading.CheckSignState
import app.loading.UiState
import app.files.PelnelinApi

class SignContractVM(
    val pelneLinRepository: PelnelinApi,
) : ViewModel() {

    /**
     * Starts as Empty, which the fragment's handleState ignores.
     */
    val mutableState: MutableLiveData<UiState> = MutableLiveData(UiState.Empty)
    val state: LiveData<UiState> = mutableState

    fun handleEvent(event: CheckSignState){
        when(event){
            is CheckSignState.CheckSignStatus -> {
                getContractSignStatus(event)
            }
            is CheckSignState.Initial -> onBackPressed()
        }
    }

    /**
     * Takes the application back a step on the server.
     */
    private fun onBackPressed() {
        // Loading is set on the main thread before the coroutine starts, so the loader appears at
        // once.
        mutableState.value = UiState.Loading(true)
        viewModelScope.launch {
            OnBackPressedCoroutine(this@SignContractVM).run()
        }
    }

    /**
     * Polls the contract's ASAN signature status until it is no longer outstanding.
     */
    private fun getContractSignStatus(status: CheckSignState.CheckSignStatus) {
        mutableState.value = UiState.Loading(true)
        val request = CheckSignStatusRequest(status.key, status.verificationCode)
        viewModelScope.launch {
            // The status holder starts at OUTSTANDING_TRANSACTION. A fresh IntRef, the ViewModel
            // and the request are passed with it, and CheckContractSignStatusCoroutine runs inside
            // this launched coroutine's scope.
            val statusRef = ObjectRef<String>().apply { element = "OUTSTANDING_TRANSACTION" }
            CheckContractSignStatusCoroutine(statusRef, IntRef(), this@SignContractVM, request).run(this)
        }
    }
}
