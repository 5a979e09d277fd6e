/*
 * Validates a phone number and starts device registration, publishing each outcome as a
 * RegisterDeviceState through LiveData. For SubmitPhone, onAction strips whitespace, checks the
 * length and the +994 mobile pattern, then emits Submit or PhoneInvalid. A Submit action switches
 * to Loading and launches addDeviceCoroutine in viewModelScope with this view model and an
 * AddDeviceRequest.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.credentials

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.addDevice.AddDeviceRequest
import device.RegisterDeviceAction
import device.RegisterDeviceState
import device.addDeviceCoroutine
import kotlinx.coroutines.launch
import app.files.PelnelinApi
import java.util.regex.Pattern

class RegisterDeviceVM(
    val pelneLinRepository: PelnelinApi
) : ViewModel() {

    /**
     * Starts as Initial; state below exposes this same object typed as read-only LiveData.
     */
    val mutableState = MutableLiveData<RegisterDeviceState>(RegisterDeviceState.Initial)

    val state: LiveData<RegisterDeviceState> = mutableState


    fun onAction(action: RegisterDeviceAction) {

        when (action) {
            is RegisterDeviceAction.SubmitPhone -> {

                // A null phone stays null here and falls into the empty case below.
                val cleanPhone = action.phone?.let { phone ->
                    val pattern = Pattern.compile("\\s")
                    val matcher = pattern.matcher(phone)
                    matcher.replaceAll("")
                }

                when {
                    // Checks run in order: empty gives PhoneInvalid(3), under 9 characters
                    // gives PhoneInvalid(2), and any other mismatch gives PhoneInvalid(1).
                    cleanPhone.isNullOrEmpty() -> {
                        mutableState.value = RegisterDeviceState.PhoneInvalid(3)
                    }
                    // Length is counted after whitespace removal, so "12 345" counts as 5
                    // characters.
                    cleanPhone.length < 9 -> {
                        mutableState.value = RegisterDeviceState.PhoneInvalid(2)
                    }
                    else -> {
                        // Example: "50 123 45 67" becomes "501234567", then "+994501234567", which
                        // matches; a leading zero, as in "0501234567", gives "+9940501234567" and
                        // PhoneInvalid(1).
                        val phoneNumber = "+994$cleanPhone"
                        val mobileNumberRegex = "\\+994(50|51|10|55|99|70|77)\\d{7}"

                        val pattern = Pattern.compile(mobileNumberRegex)
                        val matcher = pattern.matcher(phoneNumber)
                        val phoneFormatIsValid = matcher.matches()

                        if (phoneFormatIsValid) mutableState.value =
                            RegisterDeviceState.Submit(phoneNumber)
                        else mutableState.value = RegisterDeviceState.PhoneInvalid(1)

                    }
                }
            }
            is RegisterDeviceAction.Submit -> {

                // Loading is set synchronously, before the coroutine starts.
                mutableState.value = RegisterDeviceState.Loading(isLoading = true)
                viewModelScope.launch(
                    block = addDeviceCoroutine(
                        viewModel = this,
                        addDeviceRequest = AddDeviceRequest(action.phoneNumber, action.deviceId)
                    )
                )
            }
            else -> {}
        }
    }

}
