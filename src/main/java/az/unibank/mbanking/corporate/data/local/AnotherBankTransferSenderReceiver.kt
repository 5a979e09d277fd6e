/*
 * Pairs sender account info with bank info for transfers to another bank; either field may be
 * null.
 */
package az.unibank.mbanking.corporate.data.local

import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.BankInfoResponse

data class AnotherBankTransferSenderReceiver(
    val senderAccountInfo: AccountInfo? = null,
    val bankInfo: BankInfoResponse? = null
)
