/*
 * Models the read-only personal-info screen's states. dispatch applies a state to a
 * StaticPersonalInfoFragment, routing Loaded and Loading through CallbackDispatcher kind 17.
 */
package staticpersonalinfo

import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo.PersonalInfoDTO
import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfostatic.StaticPersonalInfoFragment

/** What the read-only personal-info screen shows; each state applies itself to the screen. */
sealed class StaticPersonalInfoState {
    object Idle : StaticPersonalInfoState()
    data class Loading(val isLoading: Boolean) : StaticPersonalInfoState()
    data class ErrorState(val error: ErrorModel?) : StaticPersonalInfoState()
    /**
     * account defaults to null, so a caller may pass only the personal info.
     */
    data class Loaded(val personalInfo: PersonalInfoDTO?, val account: az.unibank.mbanking.corporate.data.model.AccountInfo? = null) : StaticPersonalInfoState()

    /**
     * ErrorState opens the fragment's error dialog with a callback that does nothing, and Idle
     * changes nothing.
     */
    fun dispatch(fragment: StaticPersonalInfoFragment) {
        when (this) {
            is ErrorState -> fragment.showErrorDialog(error) {}
            is Loaded -> {
                // Stored on the fragment first, then the views are filled from the same info
                // merged with account.
                fragment.personalInfo = personalInfo
                // The screen's views are filled by CallbackDispatcher's static personal-info case.
                app.dispatch.CallbackDispatcher(17, fragment)
                    .onChanged(personalinfo.PersonalInfoState.Success(app.personalinfo.PersonalInfoModel.from(personalInfo, account)))
            }
            is Loading -> app.dispatch.CallbackDispatcher(17, fragment).onChanged(personalinfo.PersonalInfoState.Loading(isLoading))
            else -> Unit
        }
    }
}
