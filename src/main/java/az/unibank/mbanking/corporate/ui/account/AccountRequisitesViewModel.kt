package az.unibank.mbanking.corporate.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.base.BaseActivity
import http.body.ResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.corporate.remote.CardRequisiteApiHolder
import app.corporate.remote.Resource
import app.account.WriteDownloadedFileCoroutine

import java.io.InputStream

/**
 * Holds the result and message streams that the activity observes, and starts the file write.
 */
class AccountRequisitesViewModel (
    private val repository: CardRequisiteApiHolder,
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
        // Runs on the IO dispatcher inside viewModelScope. The write stays off the main thread and
        // is cancelled when this ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO, block = WriteDownloadedFileCoroutine(activity, fileName, counter, byteStream, this@AccountRequisitesViewModel))
    }
}
