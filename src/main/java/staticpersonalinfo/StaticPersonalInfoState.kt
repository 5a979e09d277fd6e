package staticpersonalinfo

import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo.PersonalInfoDTO
import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfostatic.StaticPersonalInfoFragment

/** What the read-only personal-info screen shows; each state applies itself to the screen. */
sealed class StaticPersonalInfoState {
    object Idle : StaticPersonalInfoState()
    data class Loading(val isLoading: Boolean) : StaticPersonalInfoState()
    data class ErrorState(val error: ErrorModel?) : StaticPersonalInfoState()
    data class Loaded(val personalInfo: PersonalInfoDTO?) : StaticPersonalInfoState()

    fun dispatch(fragment: StaticPersonalInfoFragment) {
        when (this) {
            is ErrorState -> fragment.showErrorDialog(error) {}
            is Loaded -> fragment.personalInfo = personalInfo
            else -> Unit
        }
    }
}
