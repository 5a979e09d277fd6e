/*
 * Loads object codes, caches the body in objectCodeDto and publishes it along with the view
 * model's current contracts and images. An error only clears loading.
 */
package app.fragment3

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeVM

fun ObjectCodeVM.getObjectCodeData() {
    launch {
        when (val result = pelneLinRepository.getObjectCodes()) {
            is ResponseWrapper.Success -> {
                // This is assigned even when null, so a missing body overwrites any earlier cached
                // data.
                objectCodeDto = result.value?.body()
                mutableState.value = ObjectCodeState.Loading(false)
                mutableState.value = ObjectCodeState.ObjectCodeDataResult(objectCodeDto, contracts, images)
            }

            is ResponseWrapper.Error -> {
                mutableState.value = ObjectCodeState.Loading(false)
            }
        }
    }
}
