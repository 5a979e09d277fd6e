/*
 * Holds the signing state for the tax code screen. handleEvent acts only on CheckSignStatus and
 * ignores every other event. The check sets UiState.Loading(true), builds a CheckSignStatusRequest
 * from the key and verificationCode, and runs CheckSignStatusCoroutine in viewModelScope, so it
 * stops when the ViewModel is cleared.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.tax

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.CheckSignStatusRequest
import app.lorvebex.CheckSignStatusCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.loading.CheckSignState
import app.loading.UiState
import app.files.PelnelinApi

class LorveBexVM(
    val pelneLinRepository: PelnelinApi,
) : ViewModel() {

    /**
     * Starts as Empty, which the fragment's else branch ignores.
     */
    val mutableState: MutableLiveData<UiState> = MutableLiveData(UiState.Empty)
    val state: LiveData<UiState> = mutableState

    fun handleEvent(event: CheckSignState) {
        when (event) {
            is CheckSignState.CheckSignStatus -> {
                getTaxSignStatus(event)
            }

            else -> Unit
        }
    }

    /**
     * Polls the tax code's ASAN signature status until it is no longer outstanding.
     */
    private fun getTaxSignStatus(status: CheckSignState.CheckSignStatus) {
        mutableState.value = UiState.Loading(true)
        val request = CheckSignStatusRequest(status.key, status.verificationCode)
        viewModelScope.launch {
            // The status starts at OUTSTANDING_TRANSACTION. The coroutine gets this scope, a fresh
            // IntRef, an empty nullable string holder, the ViewModel and the request, and is
            // invoked at once.
            val statusRef = Ref.ObjectRef<String>().apply { element = "OUTSTANDING_TRANSACTION" }
            CheckSignStatusCoroutine(this, statusRef, Ref.IntRef(), Ref.ObjectRef<String?>(), this@LorveBexVM, request)()
        }
    }
}
