/*
 * Carries a company's identifiers, status and nested contact details; every field is nullable and
 * defaults to null, so a no-argument instance is possible.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo

data class PersonalInfoDTO(
    var accountId: String? = null,
    var activityCode: String? = null,
    var applicationDetails: ApplicationDetailsDTO? = null,
    var companyName: String? = null,
    var contactPersonName: String? = null,
    var requestId: String? = null,
    var status: String? = null,
    var voen: String? = null
)
