package az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.contract

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.CheckSignStatusRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.loading.CheckSignState
import app.loading.UiState
import app.files.PelnelinApi

class SignContractVM(
    private val pelneLinRepository: PelnelinApi,
) : ViewModel() {

    private val mutableState: MutableLiveData<UiState> = MutableLiveData(UiState.Empty)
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
     * With no contract id there is nothing to stop on the server, so the screen is cancelled
     * locally without a request.
     */
    private fun onBackPressed() {
        mutableState.value = UiState.Loading(true)
        viewModelScope.launch {
            if (ConstantHelper.isEmpty(ContactInfo.contractId)) {
                // The loader is hidden before Cancel, so the observer sees both states in this
                // order.
                mutableState.value = UiState.Loading(false)
                mutableState.value = UiState.Cancel(loginCustomerBlock = false, isFromContract = true)
            } else {
                val result = STwo.Builder<EErrorCode, Boolean>()
                    .addRequest { pelneLinRepository.stopRequest(ContactInfo.contractId) }
                    .addResponse { item, code ->
                        if (code == EErrorCode.EMPTY) {
                            // Only the EMPTY code cancels the screen. Other codes change no state
                            // here.
                            mutableState.value = UiState.Loading(false)
                            mutableState.value = UiState.Cancel(loginCustomerBlock = false, isFromContract = true)
                        }
                    }
                    .addError {
                        it.printStackTrace()
                         mutableState.value = UiState.Loading(false)
                        mutableState.value = UiState.ErrorResult(it.message)
                    }
                    .init()

                result.run()
            }
        }
    }

    private fun getContractSignStatus(status: CheckSignState.CheckSignStatus) {
        // Set from the response callback and read by the loop below. Both run inside the same
        // launched coroutine.
        var isContractSigned = false
        mutableState.value = UiState.Loading(true)
        val request = CheckSignStatusRequest(status.key, status.verificationCode)
        // Replaced by the first response. A response without data sets it to an empty string.
        var lastStatus = "OUTSTANDING_TRANSACTION"
        viewModelScope.launch {
            var statusShut = 0
            val result = STwo.Builder<EStatusCode?, CheckSignStatusResponse>()
                .addRequest { pelneLinRepository.checkContractSignStatus(request = request) }
                .addResponse { item, code ->
                    if (code != EErrorCode.EMPTY) {
                        mutableState.value = UiState.Loading(false)
                        mutableState.value = UiState.ErrorResult(message = item?.message)
                        return@addResponse
                    }
                    lastStatus = item.data?.status ?: ""

                    if (lastStatus == EStatusCode.SIGNED.name) {
                        isContractSigned = true
                    }

                    if (lastStatus == EStatusCode.DENY.name){
                        mutableState.value = UiState.ErrorResult()
                    }
                }
                .addError {
                    it.printStackTrace()
                     mutableState.value = UiState.Loading(false)
                    mutableState.value = UiState.ErrorResult(it.message)
                }.init()

            //Shut 10 -> 1 min
            while (statusShut < 10) {
                if (isContractSigned)
                    break

                // The first check also waits, so it starts about 6 s after the screen opens.
                delay(6000)

                if (statusShut == 9) {
                     mutableState.value = UiState.Loading(false)
                    mutableState.value = UiState.ToError(R.string.request_limit_exceeded)
                    return@launch
                }

                result.run()
                statusShut++
            }
            // Reached only after a SIGNED response breaks the loop. The timeout path returns
            // earlier.
            mutableState.value = UiState.Loading(false)
            mutableState.value = UiState.ContractSign(request.key)
        }
    }
}
