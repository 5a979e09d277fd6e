package device

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.addDevice.AddDeviceRequest
import az.unibank.mbanking.corporate.clean.ui.pelnelin.credentials.RegisterDeviceVM
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the device registration; loading ends before the outcome is posted.
 */
fun addDeviceCoroutine(
    viewModel: RegisterDeviceVM,
    addDeviceRequest: AddDeviceRequest
): suspend CoroutineScope.() -> Unit = {
    val result = viewModel.pelneLinRepository.addDevice(addDeviceRequest)
    viewModel.mutableState.value = RegisterDeviceState.Loading(false)
    viewModel.mutableState.value = when (result) {
        is ResponseWrapper.Success -> RegisterDeviceState.Completed(result.value.body())
        is ResponseWrapper.Error -> RegisterDeviceState.Error(result.error)
    }
}
