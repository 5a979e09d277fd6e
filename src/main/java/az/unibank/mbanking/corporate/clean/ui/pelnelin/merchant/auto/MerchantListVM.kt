package az.unibank.mbanking.corporate.clean.ui.pelnelin.merchant.auto

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.fragment2.MerchantListViewState
import app.files.PelnelinApi

class MerchantListVM(val repository: PelnelinApi) : ViewModel() {
    /**
     * state is this same instance, so observers of state see every value held here, starting with
     * EMPTY.
     */
    val mutableState: MutableLiveData<MerchantListViewState> =
        MutableLiveData(MerchantListViewState.EMPTY)
    val state: MutableLiveData<MerchantListViewState> = mutableState
}
