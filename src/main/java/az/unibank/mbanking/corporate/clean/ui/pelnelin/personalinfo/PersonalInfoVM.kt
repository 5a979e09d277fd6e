/*
 * Drives the personal-info screen. onEvent maps the screen's alias events onto Load, SelectAccount
 * and Submit, and state publishes each result to observers of stateView. Load and Submit each
 * launch a coroutine in viewModelScope that runs loadPersonalInfo or sendPersonalInfo, while
 * SelectAccount and the Submit checks set state at once. Submit reads the account from
 * selectedAccount, so a non-null selectedAccount holding an account must be in place before
 * contacts are sent.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo.ApplicationDetailsRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo.ContactInfoRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo.PersonalInfoRequest
import az.unibank.mbanking.corporate.data.model.AccountInfo
import d2.PersonalInfoDetails
import kotlinx.coroutines.launch
import retrofit2.Response
import personalinfo.PersonalInfoEvent
import personalinfo.loadPersonalInfo
import personalinfo.sendPersonalInfo
import personalinfo.PersonalInfoState
import app.files.PelnelinApi

class PersonalInfoVM(val pelneLinRepository: PelnelinApi) : ViewModel() {

    /**
     * Starts in Finished, so a new observer sees no loading or error until an event arrives.
     */
    val state = MutableLiveData<PersonalInfoState>(PersonalInfoState.Finished)
    val stateView: LiveData<PersonalInfoState> = state
    var selectedAccount: PersonalInfoDetails? = null

    /** The repository under the name the load and send functions use. */
    val repository: PelnelinApi get() = pelneLinRepository

    /**
     * Returns null without a request when accountId is null, and also returns null when the call
     * succeeds with no response. On failure it also hides the loading state and posts the error.
     * Because state.value is set directly, this must run on the main thread.
     */
    suspend fun fetchAccountInfo(accountId: String?): AccountInfo? {
        accountId ?: return null
        val result = pelneLinRepository.getAccountInfo(accountId)
        when (result) {
            is ResponseWrapper.Success -> {
                val resp = result.value as Response<*>?
                resp?.let { return it.body() as AccountInfo? }
            }

            is ResponseWrapper.Error -> {
                // Loading(false) is posted before the error so observers stop the progress view
                // and then see Error, and active observers receive both in that order.
                state.value = PersonalInfoState.Loading(false)
                state.value = PersonalInfoState.Error(result.error)
            }
        }
        return null
    }

    /** The name the Java listeners send events under. */
    fun handleEvent(event: PersonalInfoEvent) = onEvent(event)

    fun onEvent(event: PersonalInfoEvent) {
        when (event) {
            is PersonalInfoEvent.AccountSelected -> onEvent(PersonalInfoEvent.SelectAccount(event.account))
            is PersonalInfoEvent.SaveContacts ->
                onEvent(PersonalInfoEvent.Submit(event.phones, event.emails, event.addresses, event.websites))
            // Init and SetAccountInfo are the screen's names for Load and SelectAccount; Confirm
            // carries no inputs, the contacts come with Submit.
            is PersonalInfoEvent.Init -> onEvent(PersonalInfoEvent.Load)
            is PersonalInfoEvent.SetAccountInfo -> onEvent(PersonalInfoEvent.SelectAccount(event.account))
            is PersonalInfoEvent.Confirm -> Unit

            is PersonalInfoEvent.Load -> {
                viewModelScope.launch { loadPersonalInfo() }
            }

            is PersonalInfoEvent.SelectAccount -> {
                val acc = event.account

                // Kept only while selectedAccount is set; shown either way.
                selectedAccount?.account = acc
                state.value = PersonalInfoState.AccountInfo(acc)
            }

            is PersonalInfoEvent.Submit -> {
                // A null list ends the submit silently, with no state change.
                val phones = event.phones ?: return
                val emails = event.emails ?: return
                val addresses = event.addresses ?: return
                val websites = event.websites ?: return

                // At least one phone must be editable. For phones [read-only, editable] the check
                // passes and both phones are still sent, while a list of only read-only phones
                // gives the count error.
                val firstValidPhone = phones.firstOrNull { it.isEditable }
                if (null == firstValidPhone) {
                    state.value = PersonalInfoState.ValidationError(R.string.phone_number_count_error)
                    return
                }

                // This is checked after the phones, so when both are missing the phone error is
                // the one shown.
                val accountId = selectedAccount?.account?.accountId
                if (null == accountId) {
                    state.value = PersonalInfoState.ValidationError(R.string.error_account_not_selected)
                    return
                }

                val payload = PersonalInfoRequest(
                    accountId = selectedAccount?.account?.accountId,
                    requestId = selectedAccount?.statusInfo?.requestID ?: "",
                    applicationDetails = ApplicationDetailsRequest(
                        phones = phones.map { ContactInfoRequest(it.text) },
                        emails = emails.map { ContactInfoRequest(it.text) },
                        webPages = websites.map { ContactInfoRequest(it.text) },
                        socials = addresses.map { ContactInfoRequest(it.text) }
                    )
                )
                // The coroutine is cancelled if the ViewModel is cleared before the send finishes.
                viewModelScope.launch { sendPersonalInfo(payload) }
            }
        }
    }


}
