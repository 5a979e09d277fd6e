/*
 * On back press, queries the submit status and clears loading. It then moves to ObjectCodeIdle on
 * success or Error on failure, and never reads the returned payload.
 */
package app.fragment3

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeVM

fun ObjectCodeVM.onBackPressed() {
    launch {
        when (val result = pelneLinRepository.getSubmitStatus()) {
            is ResponseWrapper.Success -> {
                mutableState.value = ObjectCodeState.Loading(false)
                mutableState.value = ObjectCodeState.ObjectCodeIdle
            }

            is ResponseWrapper.Error -> {
                mutableState.value = ObjectCodeState.Loading(false)
                mutableState.value = ObjectCodeState.Error(result.error)
            }
        }
    }
}
