package az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.tax

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.CheckSignStatusRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.loading.CheckSignState
import app.loading.UiState
import app.files.PelnelinApi

class LorveBexVM(
    private val pelneLinRepository: PelnelinApi,
) : ViewModel() {

    private val mutableState: MutableLiveData<UiState> = MutableLiveData(UiState.Empty)
    val state: LiveData<UiState> = mutableState

    /**
     * Only CheckSignStatus is acted on. Every other event is ignored.
     */
    fun handleEvent(event: CheckSignState) {
        when (event) {
            is CheckSignState.CheckSignStatus -> {
                getTaxSignStatus(event)
            }

            else -> Unit
        }
    }

    /**
     * The response callback sets the flag, and the loop reads it. Both run in the same coroutine.
     */
    private fun getTaxSignStatus(status: CheckSignState.CheckSignStatus) {
        var isContractSigned = false
        mutableState.value = UiState.Loading(true)
        val request = CheckSignStatusRequest(status.key, status.verificationCode)
        var lastStatus = "OUTSTANDING_TRANSACTION"
        var message: String? = null
        viewModelScope.launch {
            var statusShut = 0
            val result = STwo.Builder<EStatusCode?, CheckSignStatusResponse>()
                .addRequest { pelneLinRepository.checkTaxSignStatus(request = request) }
                .addResponse { item, code ->
                    if (code != EErrorCode.EMPTY){
                        mutableState.value = UiState.Loading(false)
                        // The non-EMPTY branch reads the message from the response object itself,
                        // not from its data.
                        mutableState.value = UiState.ErrorResult((item as CheckSignStatusResponse).message)
                        return@addResponse
                    }

                    val model = item.data
                    lastStatus = model?.status ?: ""
                    message = model?.message

                    if (lastStatus == EStatusCode.SIGNED.name) {
                        isContractSigned = true
                        mutableState.value = UiState.Loading(false)
                        // ToSuccess is emitted from the callback. After the loop breaks, Tax(key)
                        // is still emitted after it.
                        mutableState.value =
                            UiState.ToSuccess(request.key, message.orEmpty(), model?.asanImza ?: false)
                    }

                    if (lastStatus == EStatusCode.DENY.name){
                        mutableState.value = UiState.ErrorResult()
                    }
                }
                .addError {
                     mutableState.value = UiState.Loading(false)
                     mutableState.value = UiState.ErrorResult(it.message)
                }.init()
            //Shut 10 -> 1 min
            while (statusShut < 10) {
                if (isContractSigned)
                    break

                // From the third pass on (statusShut 2 to 9), the loader is hidden before each
                // wait. It only spins through the first two cycles.
                if (statusShut > 1) {
                     mutableState.value = UiState.Loading(false)
                }

                delay(6000)
                result.run()
                statusShut++
            }
            // Reached both after SIGNED and after ten unsigned checks, so Tax is always the final
            // state.
            mutableState.value = UiState.Loading(false)
            mutableState.value = UiState.Tax(request.key)
        }
    }
}
