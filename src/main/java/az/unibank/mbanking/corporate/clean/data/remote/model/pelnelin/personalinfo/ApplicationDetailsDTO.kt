/*
 * Groups four lists of ContactsDTO entries, each defaulting to null, so a missing list differs
 * from an empty one.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo

data class ApplicationDetailsDTO(
    var emails: List<ContactsDTO>? = null,
    var phones: List<ContactsDTO>? = null,
    var socials: List<ContactsDTO>? = null,
    var webPages: List<ContactsDTO>? = null
)
