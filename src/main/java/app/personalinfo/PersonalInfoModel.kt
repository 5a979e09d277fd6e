package app.personalinfo

import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo.ContactsDTO
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo.PersonalInfoDTO

/**
 * The read-only personal info of a Soft POS application, as the static personal-info screen shows
 * it: status badge, settlement account, contact rows, request id and object rows.
 */
data class PersonalInfoModel(
    @JvmField val status: String? = null,
    @JvmField val account: AccountInfo? = null,
    @JvmField val contactPersonMail: String? = null,
    @JvmField val contactPersonPhone: String? = null,
    @JvmField val webpage: String? = null,
    @JvmField val socialNetworkPages: String? = null,
    @JvmField val requestId: String? = null,
    @JvmField val objectName: String? = null,
    @JvmField val companyName: String? = null,
    @JvmField val taxId: String? = null,
    @JvmField val contactPersonName: String? = null
) {
    companion object {
        /** The loaded application with its settlement account; several contacts share a row. */
        fun from(dto: PersonalInfoDTO?, account: AccountInfo?) = PersonalInfoModel(
            status = dto?.status,
            account = account,
            contactPersonMail = dto?.applicationDetails?.emails.joined(),
            contactPersonPhone = dto?.applicationDetails?.phones.joined(),
            webpage = dto?.applicationDetails?.webPages.joined(),
            socialNetworkPages = dto?.applicationDetails?.socials.joined(),
            requestId = dto?.requestId,
            companyName = dto?.companyName,
            taxId = dto?.voen,
            contactPersonName = dto?.contactPersonName
        )

        private fun List<ContactsDTO>?.joined(): String? =
            this?.mapNotNull { it.value }?.filter { it.isNotEmpty() }?.joinToString(", ")
    }
}
