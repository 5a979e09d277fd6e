/*
 * States the contract view model publishes through mutableState; Loading carries a flag, while
 * Error and SignContactSuccess carry server data.
 */
package app.contract.events

import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel

sealed class ContractState {
    object Idle : ContractState()
    object Success : ContractState()
    object Cancelled : ContractState()
    object Dismissed : ContractState()
    data class Loading(val isLoading: Boolean) : ContractState()
    data class Error(val errorModel: ErrorModel) : ContractState()
    data class SignContactSuccess(@JvmField val key: String?, @JvmField val verificationCode: String?) : ContractState()
}
