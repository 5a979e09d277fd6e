/*
 * Holds the requisites screen's background work. The read-only result and message LiveData are
 * backed by the public mutable ones, which is how outside code posts values. Each method launches
 * a coroutine in viewModelScope that delegates to a top-level function, so the work is cancelled
 * when the ViewModel is cleared.
 */
package az.unibank.mbanking.corporate.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.base.BaseActivity
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.corporate.remote.CardRequisiteApiHolder
import app.corporate.remote.Resource
import app.account.writeDownloadedFileCoroutine
import app.account.getAccountRequisiteCoroutine
import app.account.getCardRequisiteCoroutine

import java.io.InputStream

class AccountRequisitesViewModel (
    val repository: CardRequisiteApiHolder,
) : ViewModel() {
    val mutableResult = MutableLiveData<Resource<ResponseBody>>()
    val result: LiveData<Resource<ResponseBody>> = mutableResult
    val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage

    fun uploadFile(
        activity: BaseActivity?,
        fileName: String?,
        byteStream: InputStream,
        counter: Long,
    ) {
        // Runs on the IO dispatcher and passes the ViewModel itself along; a null activity or
        // fileName throws inside the coroutine.
        viewModelScope.launch(Dispatchers.IO) { writeDownloadedFileCoroutine(activity!!, fileName!!, counter, byteStream, this@AccountRequisitesViewModel) }
    }

    /** Downloads the requisites PDF of an account, or of a card, into result. */
    fun loadAccountRequisite(accountId: String) {
        // Launched without an explicit dispatcher, so it starts on viewModelScope's main
        // dispatcher.
        viewModelScope.launch { getAccountRequisiteCoroutine(accountId) }
    }

    fun loadCardRequisite(cardNo: String) {
        viewModelScope.launch { getCardRequisiteCoroutine(cardNo) }
    }
}
