/*
 * Wraps one contact value and, unlike ContactsDTO, has no editable flag.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo

data class ContactInfoRequest(
    var value: String?
)
