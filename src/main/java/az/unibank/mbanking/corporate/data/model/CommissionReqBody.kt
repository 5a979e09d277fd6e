/*
 * Mutable commission request; every field starts null, so callers set only the ones they need.
 */
package az.unibank.mbanking.corporate.data.model

class CommissionReqBody {
    var amount: Double? = null
    var destAccountId: String? = null
    var destCardId: String? = null
    var sourceAccountId: String? = null
    var sourceCardId: String? = null
    var transferSystem: String? = null
}
