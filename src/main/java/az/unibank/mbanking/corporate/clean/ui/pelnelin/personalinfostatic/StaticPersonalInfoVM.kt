/*
 * Holds the state of the read-only personal-info screen, starting at Idle. It passes requests
 * through to PelnelinApi for the personal info of a request and for account details.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfostatic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.data.model.AccountInfo
import retrofit2.Response
import app.files.PelnelinApi
import staticpersonalinfo.StaticPersonalInfoState

class StaticPersonalInfoVM(private val pelneLinRepository: PelnelinApi) : ViewModel() {
    val state = MutableLiveData<StaticPersonalInfoState>(StaticPersonalInfoState.Idle)
    val stateView: LiveData<StaticPersonalInfoState> = state

    /** The personal info of the given request. */
    suspend fun getPersonalInfo(requestId: String) = pelneLinRepository.getPersonalInfo(requestId)

    /**
     * Works like the editable screen's lookup: it returns null for a null id or a success with no
     * response. On error it posts Loading(false) and then ErrorState, which requires the main
     * thread.
     */
    suspend fun fetchAccountInfo(accountId: String?): AccountInfo? {
        accountId ?: return null
        val result = pelneLinRepository.getAccountInfo(accountId)
        when (result) {
            is ResponseWrapper.Success -> {
                (result.value as Response<*>?)?.let {
                    return it.body() as AccountInfo?
                }
            }

            is ResponseWrapper.Error -> {
                state.value = StaticPersonalInfoState.Loading(false)
                state.value = StaticPersonalInfoState.ErrorState(result.error)
            }
        }
        return null
    }
}
