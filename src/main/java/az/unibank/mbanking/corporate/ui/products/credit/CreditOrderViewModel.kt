package az.unibank.mbanking.corporate.ui.products.credit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import http.body.ResponseBody
import remote.CreditDao
import app.corporate.remote.Resource

class CreditOrderViewModel(val repository: CreditDao) : ViewModel() {

    /**
     * This is public and mutable, and result exposes the same instance as read-only.
     */
    val mutableResult = MutableLiveData<Resource<ResponseBody?>>()

    val result: LiveData<Resource<ResponseBody?>> = mutableResult

}
