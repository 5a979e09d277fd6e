/*
 * Requests a tax code, then clears loading and publishes either its key and verification code or
 * the repository error.
 */
package app.fragment3

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeVM

fun ObjectCodeVM.getTaxCode() {
    launch {
        when (val result = pelneLinRepository.getTaxCode()) {
            is ResponseWrapper.Success -> {
                // let is called without ?., so this block also runs on a null body. Each missing
                // field then becomes an empty string.
                result.value?.body().let { data ->
                    mutableState.value = ObjectCodeState.Loading(false)
                    mutableState.value = ObjectCodeState.OnTaxCodeSuccess(
                        key = data?.key ?: "",
                        verificationCode = data?.verificationCode ?: "",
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
