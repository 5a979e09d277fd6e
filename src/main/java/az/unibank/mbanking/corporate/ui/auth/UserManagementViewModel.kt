/*
 * Holds the results of the authentication screens. Each result is a writable holder paired with a
 * public view. Every request runs in viewModelScope, so it is cancelled when the view model is
 * cleared. Most public methods only launch a task or coroutine from app.auth and pass it this view
 * model; that task then writes its result into the holders under the names defined here.
 * createToken is the only method that calls the repository directly. It sets a loading Resource
 * first and then whatever the repository returns.
 */
package az.unibank.mbanking.corporate.ui.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import az.unibank.mbanking.corporate.data.model.AsanAuthResult
import az.unibank.mbanking.corporate.data.model.AsanSignResult
import az.unibank.mbanking.corporate.data.model.AuthResponse
import az.unibank.mbanking.corporate.data.model.CertResult
import az.unibank.mbanking.corporate.data.model.CheckForUpdateResponse
import az.unibank.mbanking.corporate.data.model.Company
import az.unibank.mbanking.corporate.data.model.CompanyItem
import az.unibank.mbanking.corporate.data.model.GetBirthDateResponse
import az.unibank.mbanking.corporate.data.model.UserToken
import az.unibank.mbanking.corporate.data.model.VerifyOtpResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.corporate.remote.AuthDao
import app.corporate.remote.Resource
import app.dialog2.SingleLiveEvent
import app.auth.AsanStatusCoroutine
import app.auth.CompanyDetailsCoroutine
import app.auth.CompanyListCoroutine
import app.auth.FirebaseTokenCoroutine
import app.auth.asanSignStatusTask
import app.auth.certificateTask
import app.auth.checkForUpdateTask
import app.auth.deleteFirebaseTokenTask
import app.auth.getBirthDateTask
import az.unibank.mbanking.corporate.data.model.Asan
import az.unibank.mbanking.corporate.data.model.AsanSignStatusRequest
import az.unibank.mbanking.corporate.data.model.CertReqBody
import az.unibank.mbanking.corporate.data.model.FirebaseReqBody

@HiltViewModel
class UserManagementViewModel @Inject constructor(
    val repository: AuthDao,
) : ViewModel() {

    /**
     * Each underscore field is the writable side of a result. It is exposed once here as a
     * read-only LiveData and again through the mutable* getters below, which return the same
     * object.
     */
    val _authResult = MutableLiveData<Resource<AuthResponse>>()
    val authResult: LiveData<Resource<AuthResponse>> = _authResult
    val _certResult = MutableLiveData<Resource<CertResult>>()
    val certResult: LiveData<Resource<CertResult>> = _certResult
    val _response = MutableLiveData<Resource<JsonObject>>()
    val response: LiveData<Resource<JsonObject>> = _response
    val _secondResponse = MutableLiveData<Resource<JsonObject>>()
    val secondResponse: LiveData<Resource<JsonObject>> = _secondResponse
    val _asanAuthResult = MutableLiveData<Resource<AsanAuthResult>>()
    val asanAuthResult: LiveData<Resource<AsanAuthResult>> = _asanAuthResult
    val _asanSignResult = MutableLiveData<Resource<AsanSignResult>>()
    val asanSignResult: LiveData<Resource<AsanSignResult>> = _asanSignResult
    val _userToken = MutableLiveData<Resource<UserToken>>()
    val userToken: LiveData<Resource<UserToken>> = _userToken
    val _company = MutableLiveData<Resource<Company>>()
    val company: LiveData<Resource<Company>> = _company
    val _companyItems = MutableLiveData<Resource<List<CompanyItem>>>()
    val companyItems: LiveData<Resource<List<CompanyItem>>> = _companyItems
    val _refreshedToken = MutableLiveData<Resource<UserToken?>>()
    val refreshedToken: LiveData<Resource<UserToken?>> = _refreshedToken

    /**
     * For these events, the public name refers to the same object as the underscore name and is
     * typed as SingleLiveEvent rather than LiveData.
     */
    val _authResponseEvent = SingleLiveEvent<Resource<AuthResponse>>()
    val authResponseEvent: SingleLiveEvent<Resource<AuthResponse>> = _authResponseEvent
    val _verifyOtpEvent = SingleLiveEvent<Resource<VerifyOtpResponse?>>()
    val verifyOtpEvent: SingleLiveEvent<Resource<VerifyOtpResponse?>> = _verifyOtpEvent
    val _checkUpdateEvent = SingleLiveEvent<Resource<CheckForUpdateResponse?>>()
    val checkUpdateEvent: SingleLiveEvent<Resource<CheckForUpdateResponse?>> = _checkUpdateEvent

    /**
     * The three void events share one type, so only the name tells them apart. SetPasswordFragment
     * observes secondVoidEvent, and the first and third are reachable again as isLoading and
     * isImmedViewStateShown.
     */
    val _firstVoidEvent = SingleLiveEvent<Resource<Any>>()
    val firstVoidEvent: SingleLiveEvent<Resource<Any>> = _firstVoidEvent

    val _secondVoidEvent = SingleLiveEvent<Resource<Any>>()
    val secondVoidEvent: SingleLiveEvent<Resource<Any>> = _secondVoidEvent

    val _thirdVoidEvent = SingleLiveEvent<Resource<Any>>()
    val thirdVoidEvent: SingleLiveEvent<Resource<Any>> = _thirdVoidEvent

    val _birthDateEvent = SingleLiveEvent<Resource<GetBirthDateResponse?>>()
    val birthDateEvent: SingleLiveEvent<Resource<GetBirthDateResponse?>> = _birthDateEvent

    // The tasks write, and the screens read, the same live data under these names.
    val mutableAuthResult get() = _authResult
    val mutableCertResult get() = _certResult
    val mutableResponse get() = _response
    val mutableSecondResponse get() = _secondResponse
    val mutableAsanAuthResult get() = _asanAuthResult
    val mutableAsanSignResult get() = _asanSignResult
    val mutableRefreshedToken get() = _refreshedToken
    val mutableCompanyItems get() = _companyItems
    val mutableCompanyDetails get() = _company
    val authResponseSignal get() = authResponseEvent
    val verifyOtpSignal get() = verifyOtpEvent
    val checkUpdateSignal get() = checkUpdateEvent
    val birthDate get() = birthDateEvent
    /** Password screens: the password check, the token and the "forgot password" results. */
    val isLoading get() = firstVoidEvent
    val errorLiveData get() = userToken
    val isImmedViewStateShown get() = thirdVoidEvent
    /**
     * logoutFlow has no underscore pair: one public MutableLiveData is both written and read under
     * this name.
     */
    val logoutFlow = MutableLiveData<Resource<Any>>()

    /**
     * Each launcher returns at once, before its request finishes. Results arrive only through the
     * holders the task writes, so callers must observe rather than read a return value.
     */
    fun checkAsanAuthStatus(token: String, key: String) {
        viewModelScope.launch { AsanStatusCoroutine(this@UserManagementViewModel, token, key) }
    }

    fun checkAsanSignStatus(token: String, signStatusRequest: AsanSignStatusRequest) {
        viewModelScope.launch {
            // Only the request's transactionId is sent on, wrapped as the key of an Asan object.
            asanSignStatusTask(this@UserManagementViewModel, token, Asan(key = signStatusRequest.transactionId))
        }
    }

    fun fetchUserCert(tempToken: String, certReqBody: CertReqBody) {
        viewModelScope.launch { certificateTask(this@UserManagementViewModel, tempToken, certReqBody) }
    }

    fun companyDetails() {
        viewModelScope.launch { CompanyDetailsCoroutine(this@UserManagementViewModel) }
    }

    /**
     * page and size are passed to CompanyListCoroutine unchanged.
     */
    fun companyList(page: Int, size: Int) {
        viewModelScope.launch { CompanyListCoroutine(this@UserManagementViewModel, page, size) }
    }

    fun deleteFirebaseToken() {
        viewModelScope.launch { deleteFirebaseTokenTask(this@UserManagementViewModel) }
    }

    fun firebaseToken(body: FirebaseReqBody) {
        viewModelScope.launch { FirebaseTokenCoroutine(this@UserManagementViewModel, body) }
    }

    fun checkForUpdate() {
        viewModelScope.launch { checkForUpdateTask(this@UserManagementViewModel) }
    }

    fun getBirthDate(taxNumber: String) {
        viewModelScope.launch { getBirthDateTask(this@UserManagementViewModel, taxNumber) }
    }

    /**
     * username is not passed to the repository, and a null tin is sent as an empty string.
     */
    fun createToken(authorization: String, username: String?, tin: String?) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so setting value directly is allowed here.
            // Observers of userToken first see the loading state, and the second assignment
            // replaces it with the repository's Resource once the suspend call returns.
            _userToken.value = Resource.loading()
            _userToken.value = repository.createToken(authorization, tin ?: "")
        }
    }

}
