/*
 * Queries the submit status and maps it to a state, first setting loading false: Success becomes
 * ContractState.Success, Error becomes ContractState.Error.
 */
package app.contract.events

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.contract.ContractVM

suspend fun ContractVM.onBackPressedCoroutine() {
    // Any other result kind falls to the empty branch and leaves state unchanged.
    when (val result = pelneLinRepository.getSubmitStatus()) {
        is ResponseWrapper.Success -> {
            mutableState.value = ContractState.Loading(false)
            mutableState.value = ContractState.Success
        }
        is ResponseWrapper.Error -> {
            mutableState.value = ContractState.Loading(false)
            mutableState.value = ContractState.Error(result.error)
        }
        else -> {}
    }
}
