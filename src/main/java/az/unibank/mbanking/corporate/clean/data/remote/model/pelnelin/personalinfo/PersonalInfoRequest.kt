/*
 * Pairs account and request identifiers with contact details; only accountId may be null.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.personalinfo

data class PersonalInfoRequest(
    var accountId: String?,
    var requestId: String,
    var applicationDetails: ApplicationDetailsRequest
)
