/*
 * Mirrors ApplicationDetailsDTO with ContactInfoRequest entries, but all four lists are non-null
 * and have no defaults.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo

data class ApplicationDetailsRequest(
    var emails: List<ContactInfoRequest>,
    var phones: List<ContactInfoRequest>,
    var socials: List<ContactInfoRequest>,
    var webPages: List<ContactInfoRequest>
)
