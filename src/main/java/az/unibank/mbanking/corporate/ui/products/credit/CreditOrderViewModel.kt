/*
 * Holds the outcome of a credit order: orderLoan starts the request in viewModelScope, and screens
 * observe result, a read-only view of mutableResult.
 */
package az.unibank.mbanking.corporate.ui.products.credit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.credit.orderLoan
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import app.corporate.remote.CreditDao
import app.corporate.remote.Resource

class CreditOrderViewModel(val repository: CreditDao) : ViewModel() {

    val mutableResult = MutableLiveData<Resource<ResponseBody?>>()

    val result: LiveData<Resource<ResponseBody?>> = mutableResult

    /** Sends the order in this view model's scope; the answer is posted to result. */
    fun orderLoan(amount: String, phone: String) {
        // With three arguments, this call resolves to the imported top-level orderLoan, not this
        // two-parameter member. It is cancelled with the scope when the view model is cleared.
        viewModelScope.launch { orderLoan(this@CreditOrderViewModel, amount, phone) }
    }
}
