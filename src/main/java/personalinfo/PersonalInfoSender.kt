/*
 * Submits the request and maps its result to screen states. Loading is cleared first on both
 * outcomes. A successful submit emits Submitted and then Finished, while a failed one emits Error
 * with the returned error model.
 */
package personalinfo

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo.PersonalInfoRequest
import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfo.PersonalInfoVM

suspend fun PersonalInfoVM.sendPersonalInfo(body: PersonalInfoRequest) {
    state.value = PersonalInfoState.Loading(true)

    when (val result = pelneLinRepository.submitPersonalInfo(body)) {
        is ResponseWrapper.Success -> {
            state.value = PersonalInfoState.Loading(false)
            state.value = PersonalInfoState.Submitted
            state.value = PersonalInfoState.Finished
        }

        is ResponseWrapper.Error -> {
            state.value = PersonalInfoState.Loading(false)
            state.value = PersonalInfoState.Error(result.error)
        }
    }
}
