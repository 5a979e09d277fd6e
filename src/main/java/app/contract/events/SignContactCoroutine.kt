/*
 * Requests contract signing and publishes the returned key and verification code as
 * SignContactSuccess, or the error model as Error, ending loading first in both cases.
 */
package app.contract.events

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.contract.ContractVM

suspend fun ContractVM.signContactCoroutine() {
    // Results other than Success or Error change nothing.
    when (val result = pelneLinRepository.getSignContact()) {
        is ResponseWrapper.Success -> {
            // A Success without a body still yields SignContactSuccess, with key and
            // verificationCode both null.
            val data = result.value?.body()
            mutableState.value = ContractState.Loading(false)
            mutableState.value = ContractState.SignContactSuccess(data?.key, data?.verificationCode)
        }
        is ResponseWrapper.Error -> {
            mutableState.value = ContractState.Loading(false)
            mutableState.value = ContractState.Error(result.error)
        }
        else -> {}
    }
}
