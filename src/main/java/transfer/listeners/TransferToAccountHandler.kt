/*
 * Handles two kinds of events for the account-transfer screen: results returned from launched
 * screens, and Resource emissions from observed LiveData. Each instance gets one mode when it is
 * built, and that mode alone picks the branch that runs in onActivityResult or onChanged. The
 * activity therefore needs a separate instance for each launcher or stream. The handler keeps no
 * state of its own. It writes sender and receiver choices straight into the activity's fields,
 * then asks the activity to rebind views, show or hide progress, report errors or open
 * confirmation.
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
import az.unibank.mbanking.corporate.data.model.AccountDto
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToAccountActivity
import com.google.gson.JsonObject
import status.ResultStatus

/**
 * One object serves as both an Observer and a result callback, and mode is never changed after
 * construction, so an instance always takes the same path.
 */
class TransferToAccountHandler(
    val activity: TransferToAccountActivity,
    val mode: Int
) : Observer<Any?>, ActivityResultCallback<ActivityResult> {
    /**
     * Mode 4 treats any OK result as the end of the flow and closes this screen with OK too. Every
     * other mode reads a picked card or account from the result's extras.
     */
    override fun onActivityResult(o: ActivityResult) {
        when (mode) {
            4 -> {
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
                        // A missing isSender extra counts as a sender pick.
                        val isSender = data.getBooleanExtra("isSender", true)
                        // The card extra is checked before the account extra, so an intent
                        // carrying both is handled as a card. A card returned for the receiver
                        // side is not stored, and control falls through to bindReceiver below.
                        if (data.getSerializableExtra("cardResult") != null) {
                            if (isSender) {
                                activity.senderCard =
                                    data.getSerializableExtra("cardResult") as Card
                                // The sender card and sender account are kept mutually exclusive.
                                // Clearing the other one matters because the currency and branch
                                // lookups below prefer senderCard whenever it is non-null.
                                activity.senderAccount = null
                            }
                        } else if (data.getSerializableExtra("accountResult") != null) {
                            if (isSender) {
                                activity.senderAccount =
                                    data.getSerializableExtra("accountResult") as AccountInfo
                                activity.senderCard = null
                            } else {
                                activity.receiverAccount =
                                    data.getSerializableExtra("accountResult") as AccountInfo
                                // Sender currency and branch come from the card if one is set,
                                // otherwise from the account. Both may be null if neither has been
                                // chosen.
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
                                val receiverCurrency =
                                    activity.receiverAccount?.currency?.currencyChar
                                val receiverBranchCode =
                                    activity.receiverAccount?.branch?.branchCode
                                // The receiver is rejected in four cases. First, an AZN sender
                                // card on the receiver's branch paying a non-AZN account. Second,
                                // two different non-AZN currencies. Third, an AZN sender on
                                // another branch paying a non-AZN receiver. Fourth, an AZN
                                // receiver on another branch paid from a non-AZN sender. Because
                                // && binds tighter than ||, the senderCard check limits only the
                                // first case. Example: a USD sender account and an AZN receiver on
                                // the same branch match no case and are accepted. On different
                                // branches, the fourth case rejects them.
                                if (activity.senderCard != null
                                    && senderBranchCode == receiverBranchCode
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
                                    // The rejected receiver is dropped, and the return skips the
                                    // bind calls below.
                                    activity.receiverAccount = null
                                    BaseActivity.showMessageDialog(
                                        activity,
                                        activity.getString(R.string.attention),
                                        activity.getString(R.string.incorrect_operation)
                                    )
                                    return
                                }
                            }
                        }
                        // A new sender clears the receiver DTO and receiver account before the
                        // receiver is rebound, so no receiver chosen for the old sender survives.
                        // A receiver pick only rebinds the receiver.
                        if (isSender) {
                            activity.bindSender()
                            activity.receiverDto = null
                            activity.receiverAccount = null
                            activity.bindReceiver()
                        } else {
                            activity.bindReceiver()
                        }
                    }
                }
            }
        }
    }

    /**
     * Each mode expects a different payload type in Resource.data and casts it without checking,
     * so an instance must only observe the stream that matches its mode.
     */
    override fun onChanged(o: Any?) {
        when (mode) {
            0 -> {
                val resource = o as Resource<*>
                // 0: success, 1: error, 2: loading
                when (ResultStatus.ordinal(resource.status)) {
                    0 -> {
                        activity.hideProgress()
                        // Each part is optional. A missing commission object, a missing comission
                        // key or a missing exchange rate reaches openConfirmation as null.
                        resource.data?.let { data ->
                            val commissionAndExchangeRate = data as CommissionAndExchangeRate
                            val commissionResult =
                                commissionAndExchangeRate.commissionResult?.get("comission")?.asString
                            val exchangeRateResult =
                                commissionAndExchangeRate.exchangeRateResult?.amountString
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
            // Mode 1 handles a receiver looked up by account number.
            1 -> {
                val resource = o as Resource<*>
                // 0: success, 1: error, 2: loading
                when (ResultStatus.ordinal(resource.status)) {
                    0 -> {
                        activity.hideProgress()
                        // The account number field is re-enabled on both success and error, so the
                        // user can edit the number again after either outcome.
                        activity.binding.accountNumber.isEnabled = true
                        resource.data?.let { data ->
                            if ((data as AccountInfo).currency?.currencyChar == "AZN") {
                                activity.receiverAccount = data
                                activity.binding.accountName.setText(data.accountName)
                                activity.receiverDto = AccountDto()
                                // A null accountId is stored as an empty string.
                                activity.receiverDto!!.accountId = data.accountId ?: ""
                            } else {
                                activity.receiverAccount = null
                                activity.receiverDto = null
                                activity.binding.accountNumber.setText("")
                                activity.binding.accountName.setText("")
                                BaseActivity.showMessageDialog(
                                    activity,
                                    activity.getString(R.string.attention),
                                    activity.getString(R.string.incorrect_operation)
                                )
                            }
                        }
                    }
                    1 -> {
                        activity.hideProgress()
                        activity.binding.accountNumber.isEnabled = true
                        BaseActivity.showMessageDialog(
                            activity,
                            activity.getString(R.string.attention),
                            activity.getString(R.string.incorrect_account)
                        )
                    }
                    2 -> {
                        activity.showProgress()
                    }
                }
            }
            // Mode 2 fills both sides from one TransferSenderReceiver payload. A null payload sets
            // the sender card and sender account to null before the views are rebound.
            2 -> {
                val resource = o as Resource<*>
                // 0: success, 1: error, 2: loading
                when (ResultStatus.ordinal(resource.status)) {
                    0 -> {
                        activity.hideProgress()
                        val transferSenderReceiver = resource.data as TransferSenderReceiver?
                        activity.senderCard = transferSenderReceiver?.senderCardInfo
                        activity.senderAccount = transferSenderReceiver?.senderAccountInfo
                        // When selectedTransferType is 1, the receiver is stored as a full
                        // account. Otherwise only its name is shown, and a DTO carrying its id is
                        // built, the same way as for a looked-up receiver.
                        if (activity.selectedTransferType == 1) {
                            activity.receiverAccount =
                                transferSenderReceiver?.receiverAccountInfo
                        } else {
                            activity.binding.accountName.setText(
                                transferSenderReceiver?.receiverAccountInfo?.accountName
                            )
                            activity.receiverDto = AccountDto()
                            activity.receiverDto!!.accountId =
                                transferSenderReceiver?.receiverAccountInfo?.accountId ?: ""
                        }
                        activity.bindSender()
                        activity.bindReceiver()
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
                // Any other mode expects a bare JsonObject and opens confirmation with its
                // comission value and no exchange rate.
                val resource = o as Resource<*>
                // 0: success, 1: error, 2: loading
                when (ResultStatus.ordinal(resource.status)) {
                    0 -> {
                        activity.hideProgress()
                        resource.data?.let { data ->
                            activity.openConfirmation((data as JsonObject)["comission"]?.asString, null)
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
        }
    }
}
