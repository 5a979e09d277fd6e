/*
 * Loads the merchant list for a screen. A LoadEvent first marks the current state as loading. It
 * then launches a coroutine in viewModelScope that fetches merchants and replaces the state with
 * either the list or the error.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.merchant.auto

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragment2.MerchantListEvents
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import kotlinx.coroutines.launch
import app.fragment2.MerchantListViewState
import app.files.PelnelinApi

class MerchantListVM(val repository: PelnelinApi) : ViewModel() {
    val mutableState: MutableLiveData<MerchantListViewState> =
        MutableLiveData(MerchantListViewState.EMPTY)
    val state: MutableLiveData<MerchantListViewState> = mutableState

    fun input(event: MerchantListEvents) {
        when (event) {
            MerchantListEvents.LoadEvent -> {
                // Copies the current state so existing fields stay visible while loading; if the
                // value were null, the safe call would leave it null.
                mutableState.value = mutableState.value?.copy(isLoading = true)
                viewModelScope.launch {
                    // Both outcomes build a new state instead of copying, so isLoading and the
                    // field not named here take the constructor's defaults.
                    mutableState.value = when (val result = repository.getMerchants()) {
                        is ResponseWrapper.Success ->
                            MerchantListViewState(merchantListModel = result.value.body())
                        is ResponseWrapper.Error -> MerchantListViewState(error = result.error)
                    }
                }
            }
        }
    }
}
