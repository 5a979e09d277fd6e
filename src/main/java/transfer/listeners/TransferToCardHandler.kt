/*
 * Handles launcher results and Resource emissions for the card-transfer screen, with one fixed
 * mode per instance deciding which branch runs. Sender and receiver choices are written into the
 * activity, and then fillSenderCard and fillReceiverCard redraw them. The receiver here is a card,
 * checked against the sender's currency and branch when it is picked. An account is stored only
 * for the sender side. On the result side, mode 3 closes the screen with OK. On the observer side,
 * modes 0 and 1 open confirmation on success, and any other mode loads a saved sender and
 * receiver.
 */
package transfer.listeners

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.CommissionAndExchangeRate
import az.unibank.mbanking.corporate.data.local.TransferSenderReceiver
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToCardActivity
import com.google.gson.JsonObject
import status.ResultStatus

class TransferToCardHandler(
    val activity: TransferToCardActivity,
    val mode: Int
) : Observer<Any?>, ActivityResultCallback<ActivityResult> {
    /**
     * Only mode 3 ends the flow on an OK result. Every other mode reads the picked card or account
     * from the returned extras.
     */
    override fun onActivityResult(o: ActivityResult) {
        when (mode) {
            3 -> {
                val result = o as ActivityResult
                if (result.resultCode == RESULT_OK) {
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }
            }
            else -> {
                val result = o as ActivityResult
                if (result.resultCode == RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val isSender = data.getBooleanExtra("isSender", true)
                        // The card extra is read before the account extra. A missing isSender
                        // extra makes the pick count as the sender's.
                        if (data.getSerializableExtra("cardResult") != null) {
                            if (isSender) {
                                activity.senderCard =
                                    data.getSerializableExtra("cardResult") as Card
                                // Setting one sender kind clears the other, because the lookups
                                // below prefer senderCard whenever it is non-null.
                                activity.senderAccount = null
                            } else {
                                activity.receiverCard =
                                    data.getSerializableExtra("cardResult") as Card
                                // Sender currency and branch follow the card when one is set,
                                // otherwise the account. Either may be null.
                                val senderChar = if (activity.senderCard != null) {
                                    activity.senderCard!!.currency?.currencyChar
                                } else {
                                    activity.senderAccount?.currency?.currencyChar
                                }
                                val senderBranchCode = if (activity.senderCard != null) {
                                    activity.senderCard!!.branch?.branchCode
                                } else {
                                    activity.senderAccount?.branch?.branchCode
                                }
                                val receiverCurrency = activity.receiverCard?.currency?.currencyChar
                                val receiverBranchCode = activity.receiverCard?.branch?.branchCode
                                // These are the same four rejection cases used for receiver
                                // accounts, except that the first case does not require a sender
                                // card. Example: an AZN sender on branch X and a USD receiver card
                                // on branch X match the first case and the card is refused. An AZN
                                // receiver card on branch X matches no case and is accepted.
                                if (senderBranchCode == receiverBranchCode
                                    && senderChar == "AZN"
                                    && senderChar != receiverCurrency
                                    || senderChar != "AZN"
                                    && receiverCurrency != "AZN"
                                    && senderChar != receiverCurrency
                                    || senderBranchCode != receiverBranchCode
                                    && senderChar == "AZN"
                                    && senderChar != receiverCurrency
                                    || senderBranchCode != receiverBranchCode
                                    && receiverCurrency == "AZN"
                                    && senderChar != receiverCurrency
                                ) {
                                    // The refused card is cleared, and the return skips the fill
                                    // calls below.
                                    activity.receiverCard = null
                                    BaseActivity.showMessageDialog(
                                        activity,
                                        activity.getString(R.string.attention),
                                        activity.getString(R.string.incorrect_operation)
                                    )
                                    return
                                }
                            }
                        } else if (data.getSerializableExtra("accountResult") != null
                            && isSender) {
                            activity.senderAccount =
                                data.getSerializableExtra("accountResult") as AccountInfo
                            activity.senderCard = null
                        }
                        // Changing the sender clears receiverAccountDto and receiverCard before
                        // the receiver is refilled, so nothing chosen against the old sender
                        // remains.
                        if (isSender) {
                            activity.fillSenderCard()
                            activity.receiverAccountDto = null
                            activity.receiverCard = null
                            activity.fillReceiverCard()
                        } else {
                            activity.fillReceiverCard()
                        }
                    }
                }
            }
        }
    }

    /**
     * Payload types differ by mode and are cast without checking, so each instance must observe
     * only the stream that matches its mode.
     */
    override fun onChanged(o: Any?) {
        when (mode) {
            0 -> {
                val resource = o as Resource<*>
                // 0: success, 1: error, 2: loading
                when (ResultStatus.ordinal(resource.status)) {
                    0 -> {
                        activity.hideProgress()
                        // Mode 0 reads comission directly from a JsonObject and opens confirmation
                        // without an exchange rate.
                        resource.data?.let { data ->
                            activity.openConfirmation((data as JsonObject)["comission"].asString, null)
                        }
                    }
                    1 -> {
                        activity.hideProgress()
                        activity.showErrorResponse(resource.error)
                    }
                    2 -> {
                        activity.showProgress()
                    }
                }
            }
            1 -> {
                val resource = o as Resource<*>
                // 0: success, 1: error, 2: loading
                when (ResultStatus.ordinal(resource.status)) {
                    0 -> {
                        activity.hideProgress()
                        resource.data?.let { data ->
                            val commissionAndExchangeRate = data as CommissionAndExchangeRate
                            // Both the commission and the rate lookups are null-safe, so either
                            // one may reach openConfirmation as null.
                            val commissionResult = commissionAndExchangeRate.commissionResult?.get("comission")?.asString
                            val exchangeRateResult = commissionAndExchangeRate.exchangeRateResult?.amountString
                            activity.openConfirmation(commissionResult, exchangeRateResult)
                        }
                    }
                    1 -> {
                        activity.hideProgress()
                        activity.showErrorResponse(resource.error)
                    }
                    2 -> {
                        activity.showProgress()
                    }
                }
            }
            else -> {
                val resource = o as Resource<*>
                // 0: success, 1: error, 2: loading
                when (ResultStatus.ordinal(resource.status)) {
                    0 -> {
                        activity.hideProgress()
                        // A null payload leaves the sender card, sender account and receiver card
                        // all null before both views are refilled.
                        val transferSenderReceiver = resource.data as TransferSenderReceiver?
                        activity.senderCard = transferSenderReceiver?.senderCardInfo
                        activity.senderAccount = transferSenderReceiver?.senderAccountInfo
                        activity.receiverCard = transferSenderReceiver?.receiverCardInfo
                        activity.fillSenderCard()
                        activity.fillReceiverCard()
                    }
                    1 -> {
                        activity.hideProgress()
                        activity.showErrorResponse(resource.error)
                    }
                    2 -> {
                        activity.showProgress()
                    }
                }
            }
        }
    }
}
