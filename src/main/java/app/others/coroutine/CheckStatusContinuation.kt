/*
 * Extension on OthersVM that fetches the status report, clears the loading flag, then publishes
 * the report's status as the message, or null when the request fails.
 */
package app.others.coroutine

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.main.others.OthersVM

suspend fun OthersVM.checkStatus() {
    when (val result = repository.getStatusReport()) {
        is ResponseWrapper.Success -> {
            mutableLoading.value = false
            mutableMessage.value = result.value?.body()?.status
        }
        is ResponseWrapper.Error -> {
            mutableLoading.value = false
            mutableMessage.value = null
        }
    }
}
