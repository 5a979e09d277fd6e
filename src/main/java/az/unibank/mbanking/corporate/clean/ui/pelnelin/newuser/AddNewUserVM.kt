/*
 * Holds the add-user and edit-user form's logic: handleEvent takes each NewUserInput, checks or
 * sends the form, and reports the outcome through one NewUserState LiveData that starts at Idle.
 * accountInfo and merchant are set from outside and read when each event arrives, so they must be
 * in place before ValidateInputs or a save is sent. Validation checks the fields in a fixed order
 * and stops at the first failure, emitting ValidationFail with a numeric field code. The add and
 * update paths emit Loading(true), then run their request in viewModelScope.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.newuser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.files.PelnelinApi
import app.newuser.addNewUserCoroutine
import app.newuser.getAccountByIdCoroutine
import app.newuser.NewUserInput
import app.newuser.NewUserState
import app.newuser.updateUserCoroutine

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.newuser.AddNewUserRequest
import az.unibank.mbanking.corporate.data.model.AccountInfo

import kotlinx.coroutines.launch

import java.util.regex.Pattern

class AddNewUserVM(val pelneLinRepository: PelnelinApi) : ViewModel() {

    /**
     * _state, mutableState and state are one object: state gives observers a read-only view, while
     * the other two let callers set values.
     */
    val _state = MutableLiveData<NewUserState>(NewUserState.Idle)
    val mutableState: MutableLiveData<NewUserState> get() = _state
    val state: LiveData<NewUserState> = _state

    var accountInfo: AccountInfo? = null

    // MerchantDTO saxlamaq üçün sahə
    var merchant: MerchantDTO? = null

    var pendingInput: String? = null

    fun handleEvent(event: NewUserInput) {
        when (event) {
            is NewUserInput.AddNewUser -> {
                // setValue is synchronous, so this must run on the main thread, and observers see
                // Loading before the coroutine starts.
                _state.setValue(NewUserState.Loading(true))
                val request = AddNewUserRequest(accountInfo?.accountId, event.email, event.name, event.surname, merchant, event.phone)
                viewModelScope.launch { addNewUserCoroutine(request) }
            }

            is NewUserInput.GetAccountById -> {
                viewModelScope.launch { getAccountByIdCoroutine(event.accountId) }
            }

            is NewUserInput.ValidateInputs -> {
                // All whitespace is stripped from name, surname and phone for checking, but the
                // email is checked as given.
                val name = event.name?.replace("\\s".toRegex(), "")
                val surname = event.surname?.replace("\\s".toRegex(), "")
                val emailPattern = Pattern.compile("[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
                val phone = event.phone?.replace("\\s".toRegex(), "")
                val email = event.email

                // Xəta kodları: 1 ad, 2 soyad, 3 e-poçt, 4 telefon, 5 hesab, 6 obyekt
                when {
                    // Only the first failure is reported, so an empty name hides a bad email, and
                    // a missing merchant is reported before any email or phone problem.
                    name.isNullOrEmpty() -> {

                        _state.setValue(NewUserState.ValidationFail(1))
                    }

                    surname.isNullOrEmpty() -> {
                        _state.setValue(NewUserState.ValidationFail(2))

                    }

                    merchant == null -> {
                        _state.setValue(NewUserState.ValidationFail(6))
                    }

                    email.isNullOrEmpty() -> {
                        _state.setValue(NewUserState.ValidationFail(3))
                    }


                    !emailPattern.matcher(email).matches() -> {
                        _state.setValue(NewUserState.ValidationFail(3))
                    }

                    phone.isNullOrEmpty() -> {
                        _state.setValue(NewUserState.ValidationFail(4))
                    }

                    // Fewer than 9 characters fails here; longer input passes on to the
                    // full-number pattern below.
                    phone.length < 9 -> {
                        _state.setValue(NewUserState.ValidationFail(4))
                    }

                    else -> {
                        // +994 formatını əlavə edərək telefon nömrəsini tam formatda hazırlamaq
                        val fullPhone = "+994$phone"
                        // The pattern needs one of the listed two-digit codes plus exactly 7
                        // digits, so the input must be exactly 9 digits: 501234567 becomes
                        // +994501234567 and matches, while 0501234567 becomes +9940501234567 and
                        // fails with code 4.
                        val fullPhonePattern =
                            Pattern.compile("\\+994(50|51|10|55|99|70|77)\\d{7}")

                        when {
                            !fullPhonePattern.matcher(fullPhone).matches() -> {
                                _state.setValue(NewUserState.ValidationFail(4))
                            }

                            accountInfo == null -> {
                                _state.setValue(NewUserState.ValidationFail(5))
                            }

                            else -> {
                                // Success carries the name and surname as typed, whitespace
                                // included, but the phone in its +994 form.
                                _state.setValue(
                                    NewUserState.ValidationSuccess(
                                        event.name,
                                        event.surname,
                                        email, fullPhone
                                    )
                                )
                            }
                        }
                    }
                }
            }

            is NewUserInput.UpdateUser -> {
                _state.setValue(NewUserState.Loading(true))
                // Update builds the same request shape as add, from the same accountInfo and
                // merchant fields.
                val request = AddNewUserRequest(accountInfo?.accountId, event.email, event.name, event.surname, merchant, event.phone)
                viewModelScope.launch { updateUserCoroutine(request) }
            }
        }
    }

}
