/*
 * Loads credit and deposit products, their histories and a loan graph, and renames a credit,
 * publishing each outcome as a Resource through LiveData. Each stream pairs a MutableLiveData,
 * written only inside this class, with a read-only LiveData view of the same object for observers.
 * Each public method starts a coroutine in viewModelScope, so its work is cancelled when the
 * ViewModel is cleared. The list and history loads call imported fetch functions. The loan graph
 * and rename calls go through repository.getResult after first setting a loading state.
 */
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
import app.productlist.fetchCreditHistory
import app.productlist.fetchDepositHistory as fetchDepositHistoryPage
import app.productlist.fetchCreditList
import app.productlist.fetchDepositList
import app.corporate.remote.CreditDao
import app.corporate.remote.LoanGraphCall
import app.corporate.remote.UpdateCreditNameContinuation
import az.unibank.mbanking.corporate.data.model.UpdateCreditNameReqBody
import app.corporate.remote.Resource

class ProductViewModel(val repository: CreditDao) : ViewModel() {
    /**
     * credits and mutableCredits are the same instance; the public property only narrows the type
     * so observers cannot write to it.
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

    fun loadItems(type: String, currentItem: Int) {
        // Fetches the credit list with 0 as the second argument and the caller's currentItem as
        // the third.
        viewModelScope.launch { fetchCreditList(type, 0, currentItem) }
    }

    fun loadAllItems(type: String) {
        // Fetches the deposit list with the fixed arguments 0 and 100, whatever the caller wants.
        viewModelScope.launch { fetchDepositList(type, 0, 100) }
    }

    fun loadCreditHistory(agrNo: String, branch: String, page: Int, size: Int) {
        viewModelScope.launch { fetchCreditHistory(agrNo, branch, page, size) }
    }

    fun loadLoanGraph(agrNo: String, branch: String) {
        viewModelScope.launch {
            // Loading is set first so observers see a pending state before the result. Both writes
            // run on the main dispatcher that viewModelScope uses, so setting value directly is
            // allowed.
            mutableLoanGraph.value = Resource.loading()
            mutableLoanGraph.value = repository.getResult { LoanGraphCall(repository, agrNo, branch)() }
        }
    }

    /** The server's answer body is handed on as the message text. */
    fun updateCreditName(body: UpdateCreditNameReqBody) {
        viewModelScope.launch {
            mutableMessage.value = Resource.loading()
            val result = repository.getResult { UpdateCreditNameContinuation(repository, body).invoke() }
            // Status and error are copied from the result unchanged; when the result has no data,
            // the message text is null.
            mutableMessage.value = Resource(result.status, result.data?.string(), result.error)
        }
    }

    fun fetchDepositHistory(agrNo: String, branch: String, startDate: String, endDate: String, page: Int, size: Int) {
        // The aliased import makes this line call the imported function. Calling it by its own
        // name would resolve to this member with the same parameters and recurse.
        viewModelScope.launch { fetchDepositHistoryPage(agrNo, branch, startDate, endDate, page, size) }
    }
}
