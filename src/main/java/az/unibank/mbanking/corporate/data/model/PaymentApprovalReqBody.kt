/*
 * Mutable holder filled by setters; any field left unset stays null.
 */
package az.unibank.mbanking.corporate.data.model

class PaymentApprovalReqBody {
    var absBranch: String? = null
    var amount: Double? = null
    var signType: String? = null
    var signValue: String? = null
    var workflowId: Int? = null
}
