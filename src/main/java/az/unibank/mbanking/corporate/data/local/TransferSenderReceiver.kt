/*
 * Holds both ends of a transfer, each as a card or an account. Any field may be null, and nothing
 * checks the combination.
 */
package az.unibank.mbanking.corporate.data.local

import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.Card

data class TransferSenderReceiver (
    val senderCardInfo:Card? = null,
    val senderAccountInfo:AccountInfo? = null,
    val receiverCardInfo:Card? = null,
    val receiverAccountInfo:AccountInfo? = null
    )
