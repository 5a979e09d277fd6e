/*
 * Submits an object code request, then clears loading and publishes either a save result or the
 * repository error.
 */
package app.fragment3

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.ObjectCodeRequest
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeVM

fun ObjectCodeVM.sendObjectCode(request: ObjectCodeRequest, showResult: Boolean) {
    launch {
        when (val result = pelneLinRepository.sendObjectCode(request)) {
            is ResponseWrapper.Success -> {
                // A plain let also runs on a null body. Unlike getTaxCode, key and
                // verificationCode stay null here instead of becoming empty strings.
                result.value?.body().let { data ->
                    mutableState.value = ObjectCodeState.Loading(false)
                    // showResult is passed through unchanged as isGoingToContract.
                    mutableState.value = ObjectCodeState.ObjectCodeSaveSuccess(
                        key = data?.key,
                        verificationCode = data?.verificationCode,
                        isGoingToContract = showResult,
                    )
                }
            }

            is ResponseWrapper.Error -> {
                mutableState.value = ObjectCodeState.Loading(false)
                mutableState.value = ObjectCodeState.Error(result.error)
            }
        }
    }
}
