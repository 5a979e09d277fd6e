/*
 * Holds the parts of a budget transfer: sender account, a VAT account, and two BudgetLevelItem
 * values for level and destination, all defaulting to null.
 */
package az.unibank.mbanking.corporate.data.local

import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.BudgetAccountItem
import az.unibank.mbanking.corporate.data.model.BudgetLevelItem

data class BudgetTransferSenderReceiver (
    val senderAccountInfo :AccountInfo? = null,
    val vatAccountInfo : BudgetAccountItem? = null,
    val budgetLevelInfo : BudgetLevelItem? = null,
    val budgetDestinationInfo :BudgetLevelItem? = null
)
