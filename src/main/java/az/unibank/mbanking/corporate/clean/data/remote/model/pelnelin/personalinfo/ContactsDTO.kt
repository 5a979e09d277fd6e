/*
 * Holds one contact value plus a nullable editable flag, both defaulting to null.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo

data class ContactsDTO(
    var editable: Boolean? = null,
    var value: String? = null
)
