/*
 * Rebuilds a create request from a stored payment. `map` derives the create path from the transfer
 * type and fills an AccountReqBody from the payment's source, destination, card and budget parts.
 * Results land in the mutable path and body fields, so callers run map first and then read both.
 * Each call overwrites the previous result.
 */
package app.payments.ui

import az.unibank.mbanking.corporate.data.model.AccountDto
import az.unibank.mbanking.corporate.data.model.AccountReqBody
import az.unibank.mbanking.corporate.data.model.PaymentResponse

/**
 * Turns a stored payment (GET payments/payments/{wfId}) back into the path and the request body
 * that create it, for "repeat" and "save as template".
 */
class PaymentRequestMapper {
    /** The create path under api/, e.g. "payments/payments/my-account-to-my-account". */
    var path: String? = null
    /**
     * Null until map has run.
     */
    var body: AccountReqBody? = null

    /**
     * Fills path and body in that order from one payment; nothing is returned.
     */
    fun map(payment: PaymentResponse) {
        // DC-suffixed types share the endpoint of their base type, so "MC2MADC" gives
        // "payments/payments/my-card-to-my-account". Any unlisted type is appended unchanged.
        path = "payments/payments/" + when (payment.transferType) {
            "MA2MA", "MA2MADC" -> "my-account-to-my-account"
            "MC2MA", "MC2MADC" -> "my-card-to-my-account"
            "MA2MC", "MA2MCDC" -> "my-account-to-my-card"
            "MC2MC", "MC2MCDC" -> "my-card-to-my-card"
            "MA2OA" -> "account-to-internal-account"
            "MA2BA" -> "account-to-budget-account"
            "MA2VAT" -> "account-to-budget-account-inn"
            "MA2LA" -> "account-to-local-account"
            "MA2PLA" -> "my-account-to-physical-local-account"
            else -> payment.transferType
        }
        // Source, card and budget parts are read with safe calls, so a missing part leaves its
        // fields null. Destination is dereferenced directly.
        val source = payment.transferSource
        val destination = payment.transferDestination
        val card = payment.ibCardTransfer
        // A null budgetTransfer leaves both budget codes on the receiver null.
        val budget = payment.budgetTransfer as PaymentResponse.BudgetTransfer?
        body = AccountReqBody().apply {
            amount = payment.amount
            description = payment.description
            internalId = payment.internalId
            valueDate = payment.valueDate
            sender = AccountDto().apply {
                accountId = source?.accountId
                accountName = source?.accountName
                accountBranch = source?.branch
                // pan comes from the card transfer, so account-only payments send a null sender
                // pan.
                pan = card?.sourceCard
                taxNumber = source?.taxId
            }
            receiver = AccountDto().apply {
                accountId = destination.accountId
                accountName = destination.accountName
                accountBranch = destination.branch
                pan = card?.destinationCard
                // bankMfo is sent as bic.
                bic = destination.bankMfo
                taxNumber = destination.taxId
                // The same taxId fills both taxNumber and inn.
                inn = destination.taxId
                budgetLevelCode = budget?.budgetLevelCode
                budgetDestinationCode = budget?.budgetDestinationCode
            }
        }
    }
}
