/*
 * Defines the states the personal-info screen reacts to. The loader emits Loading and
 * PersonalInfoChange, and the sender emits Loading, Submitted, Finished and Error.
 */
package personalinfo

import androidx.annotation.StringRes
import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel
import d2.PersonalInfoDetails

sealed class PersonalInfoState {
    /**
     * Carries the details model built by the loader, which may be null.
     */
    data class PersonalInfoChange(
        val personalInfo: PersonalInfoDetails?
    ) : PersonalInfoState()

    object Finished : PersonalInfoState()

    /** The loaded read-only personal info (static personal-info screen). */
    data class Success(
        @JvmField val personalInfo: app.personalinfo.PersonalInfoModel
    ) : PersonalInfoState()
    /** The settlement account just picked, to show on the screen. */
    data class AccountInfo(
        val accountInfo: az.unibank.mbanking.corporate.data.model.AccountInfo?
    ) : PersonalInfoState()
    object Submitted : PersonalInfoState()
    /**
     * One type covers both showing and hiding the loading indicator.
     */
    data class Loading(val isLoading: Boolean) : PersonalInfoState()
    data class Error(val error: ErrorModel) : PersonalInfoState()
    /**
     * Holds a string resource id for the message to show.
     */
    data class ValidationError(
        @StringRes val errorMessageId: Int
    ) : PersonalInfoState()
}
