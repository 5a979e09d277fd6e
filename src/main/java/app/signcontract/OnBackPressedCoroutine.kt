/*
 * Requests the submit status from the view model's repository and reports the result through the
 * view model's mutable state.
 */
package app.signcontract

import app.loading.UiState
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.contract.SignContractVM

class OnBackPressedCoroutine(
    private val viewModel: SignContractVM
) {
    suspend fun run() {
        when (val result = viewModel.pelneLinRepository.getSubmitStatus()) {
            is ResponseWrapper.Success -> {
                // Both branches set Loading(false) before their outcome state. On success the
                // screen returns to Idle and the response value is discarded.
                viewModel.mutableState.setValue(UiState.Loading(false))
                viewModel.mutableState.setValue(UiState.Idle)
            }

            is ResponseWrapper.Error -> {
                viewModel.mutableState.setValue(UiState.Loading(false))
                viewModel.mutableState.setValue(UiState.Error(result.error))
            }
        }
    }
}
