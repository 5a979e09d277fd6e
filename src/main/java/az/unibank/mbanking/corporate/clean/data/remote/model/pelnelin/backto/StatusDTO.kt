/*
 * Wraps a single nullable status string, so an absent status is allowed.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.backto

data class StatusDTO(
    var status: String?
)
