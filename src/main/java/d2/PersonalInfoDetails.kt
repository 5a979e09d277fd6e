package d2

import az.unibank.mbanking.corporate.data.model.AccountInfo

/** What the personal-info screen loaded: settlement account, activity code, status, company, contacts. */
class PersonalInfoDetails(
    var accountInfo: AccountInfo?,
    val activityCode: String?,
    val statusInfo: StatusInfo?,
    val company: CompanyInfo?,
    val contacts: ContactLists?
) {
    /** The picked settlement account, under the name the view model uses. */
    var account: AccountInfo?
        get() = accountInfo
        set(value) {
            accountInfo = value
        }
}
