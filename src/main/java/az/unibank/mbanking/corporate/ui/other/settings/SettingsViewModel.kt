/*
 * Sends the chosen language to the server in viewModelScope and publishes a loading value and then
 * the final Resource through result. It also keeps the language so the activity can apply it on
 * success.
 */
package az.unibank.mbanking.corporate.ui.other.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import az.unibank.mbanking.corporate.data.model.BulkPaymentApproveOtp
import kotlinx.coroutines.launch
import app.dialog2.SingleLiveEvent
import app.corporate.remote.DeviceLanguageApiHolder
import app.corporate.remote.Resource
import app.corporate.remote.SetLanguageContinuation

class SettingsViewModel(private val repository: DeviceLanguageApiHolder) : ViewModel() {

    private val mutableResult = SingleLiveEvent<Resource<BulkPaymentApproveOtp>>()
    val result: SingleLiveEvent<Resource<BulkPaymentApproveOtp>> = mutableResult

    private var language: String = ""
    val chosenLanguage: String get() = language

    fun changeLanguage(language: String) {
        // This is stored before the launch, so chosenLanguage already holds it when the result
        // arrives. A later call overwrites it.
        this.language = language
        viewModelScope.launch {
            mutableResult.value = Resource.Factory.loading()
            // Suspends until getResult returns, then replaces the loading value.
            val result = repository.getResult { SetLanguageContinuation(repository, language)() }
            mutableResult.value = result
        }
    }
}
