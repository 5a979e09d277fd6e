package personalinfo

import app.inputfield.InputModel
import az.unibank.mbanking.corporate.data.model.AccountInfo

/**
 * What the personal-info screen asks of its view model. Init and Load start the load; Confirm
 * and Submit send the contacts (SaveContacts too); SetAccountInfo, AccountSelected and SelectAccount
 * keep the picked account.
 */
sealed class PersonalInfoEvent {
    object Load : PersonalInfoEvent()
    object Init : PersonalInfoEvent()
    object Confirm : PersonalInfoEvent()
    data class SelectAccount(val account: AccountInfo) : PersonalInfoEvent()
    data class SetAccountInfo(val account: AccountInfo) : PersonalInfoEvent()
    data class AccountSelected(val account: AccountInfo) : PersonalInfoEvent()
    /** The four contact inputs, in the order of Submit: phones, e-mails, socials, web pages. */
    data class SaveContacts(
        val phones: List<InputModel>?,
        val emails: List<InputModel>?,
        val addresses: List<InputModel>?,
        val websites: List<InputModel>?
    ) : PersonalInfoEvent()
    data class Submit(
        val phones: List<InputModel>?,
        val emails: List<InputModel>?,
        val addresses: List<InputModel>?,
        val websites: List<InputModel>?
    ) : PersonalInfoEvent()
}
