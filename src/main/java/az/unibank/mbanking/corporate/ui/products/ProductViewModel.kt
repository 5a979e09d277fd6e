package az.unibank.mbanking.corporate.ui.products

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import az.unibank.mbanking.corporate.data.model.CommonListObject
import az.unibank.mbanking.corporate.data.model.CreditHistoryItem
import az.unibank.mbanking.corporate.data.model.CreditItem
import az.unibank.mbanking.corporate.data.model.DepositHistoryItem
import az.unibank.mbanking.corporate.data.model.DepositItem
import az.unibank.mbanking.corporate.data.model.LoanGraph
import kotlinx.coroutines.launch
import app.productlist.CreditListFetcher
import app.productlist.DepositListFetcher
import remote.CreditDao
import app.corporate.remote.Resource

class ProductViewModel(val repository: CreditDao) : ViewModel() {
    /**
     * Each mutable holder backs a LiveData typed read-only for observers.
     */
    val mutableCredits = MutableLiveData<Resource<CommonListObject<CreditItem>>>()
    val credits: LiveData<Resource<CommonListObject<CreditItem>>> = mutableCredits

    val mutableDeposits = MutableLiveData<Resource<CommonListObject<DepositItem>>>()
    val deposits: LiveData<Resource<CommonListObject<DepositItem>>> = mutableDeposits

    val userEvent: LiveData<Resource<Any>> = MutableLiveData<Resource<Any>>()

    val mutableDepositHistory = MutableLiveData<Resource<CommonListObject<DepositHistoryItem>>>()
    val depositHistory: LiveData<Resource<CommonListObject<DepositHistoryItem>>> =
        mutableDepositHistory

    val mutableCreditHistory = MutableLiveData<Resource<CommonListObject<CreditHistoryItem>>>()
    val creditHistory: LiveData<Resource<CommonListObject<CreditHistoryItem>>> =
        mutableCreditHistory

    val mutableLoanGraph = MutableLiveData<Resource<List<LoanGraph>>>()
    val loanGraph: LiveData<Resource<List<LoanGraph>>> = mutableLoanGraph

    val mutableMessage = MutableLiveData<Resource<String>>()
    val message: LiveData<Resource<String>> = mutableMessage

    /**
     * Always starts at skip 0. Each call launches another coroutine without cancelling earlier
     * ones; all are cancelled when the view model is cleared.
     */
    fun loadItems(type: String, currentItem: Int) {
        viewModelScope.launch(
            block = CreditListFetcher(
                this, type, skip = 0, currentItem, null
            )
        )
    }

    /**
     * Requests at most the first 100 items; anything beyond that is not fetched by this call.
     */
    fun loadAllItems(type: String) {
        viewModelScope.launch(block = DepositListFetcher(this, type, skip = 0, limit = 100, null))
    }
}
