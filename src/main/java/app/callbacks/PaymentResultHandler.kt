/*
 * Receives two kinds of results for the invoice payment form: the sender picked in the account and
 * card picker, and the Resource updates of the fee and payment requests. onActivityResult stores
 * the picked account or card on the fragment, clears the other one and displays the choice.
 * onChanged drives the progress dialog for both requests. With kind 1 a successful payment opens
 * the success screen; any other kind reads the data as a fee quote, locks the selection so the
 * next click pays, and unlocks it again when the sender balance is below the total.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.corporate.remote.Resource
import app.corporate.remote.ResultStatus
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.data.model.CalculateFeeResponse
import az.unibank.mbanking.corporate.data.model.MakePaymentResponse
import az.unibank.mbanking.corporate.ui.create.SuccessOperationActivity
import az.unibank.mbanking.corporate.ui.create.payment.PaymentInvoiceOptionsFragment

class PaymentResultHandler(
    val fragment: PaymentInvoiceOptionsFragment,
    val kind: Int,
) : ActivityResultCallback<ActivityResult>, Observer<Resource<*>> {
    override fun onActivityResult(result: ActivityResult) {
        // A cancelled pick leaves the current sender untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            // An account result wins and clears the card; cardResult is checked only when there is
            // no account result, and with neither extra the previous selection stays.
            result.data?.let { intent ->
                intent.getSerializableExtra("accountResult")?.let {
                    fragment.accountInfo = it as AccountInfo
                    fragment.card = null
                } ?: if (intent.getSerializableExtra("cardResult") != null) {
                    fragment.card = intent.getSerializableExtra("cardResult") as Card
                    fragment.accountInfo = null
                } else { /* No operation */
                }
                // The display follows the stored fields, so an account takes precedence over a
                // card; amountString inside each run is the receiver's own, from the account or
                // the card.
                fragment.accountInfo?.run {
                    fragment.binding?.txtAmount?.setText(amountString)
                    fragment.binding?.txtAccountName?.setText(fragment.accountInfo?.accountName)
                    fragment.binding?.txtAccountName?.visibility = View.VISIBLE
                    fragment.binding?.txtNumber?.setText(fragment.accountInfo?.modifiedAccountId)
                    fragment.binding?.cardImgLayout?.visibility = View.GONE
                    fragment.binding?.accountImgLayout?.visibility = View.VISIBLE
                } ?: run {
                    fragment.card?.run {
                        fragment.binding?.txtAmount?.setText(amountString)
                        fragment.binding?.txtNumber?.setText(fragment.card!!.fullCardNumber)
                        fragment.binding?.txtAccountName?.visibility = View.VISIBLE
                        // For a card, the name field shows the branch code instead.
                        fragment.binding?.txtAccountName?.setText(fragment.card?.branch?.branchCode)
                        fragment.binding?.cardImgLayout?.visibility = View.VISIBLE
                        fragment.binding?.accountImgLayout?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * LOADING shows the progress dialog and both SUCCESS and ERROR hide it, so the dialog closes
     * on either outcome.
     */
    override fun onChanged(resource: Resource<*>) {
        when (kind) {
            1 -> {
                when (resource.status) {
                    ResultStatus.SUCCESS -> {
                        fragment.hideProgressDialog()
                        fragment.startActivity(
                            Intent(
                                fragment.context,
                                SuccessOperationActivity::class.java
                            ).apply {
                                putExtra("flow", 3)
                                // A null response sends a null fileName extra.
                                putExtra("fileName", (resource.data as MakePaymentResponse?)?.transactionId)
                            }
                        )
                    }

                    ResultStatus.ERROR -> {
                        fragment.hideProgressDialog()
                        fragment.handleErrorResponse(resource.error, null)
                    }

                    ResultStatus.LOADING -> {
                        fragment.showProgressDialog()
                    }
                }
            }

            else -> {
                when (resource.status) {
                    ResultStatus.SUCCESS -> {
                        fragment.hideProgressDialog()
                        // This lock is what makes the next PaymentClickListener click submit the
                        // payment; AmountTextWatcher clears it when the amount changes.
                        fragment.isSelectionLocked = true
                        (resource.data as CalculateFeeResponse?)?.let {
                            fragment.binding?.txtCommission?.visibility = View.VISIBLE
                            fragment.binding?.txtCommission?.text = String.format(fragment.getString(R.string.commission_format), it.fee)
                            fragment.binding?.txtTotal?.visibility = View.VISIBLE
                            fragment.binding?.txtTotal?.text = String.format(fragment.getString(R.string.total_ammount), it.totalAmount())
                            fragment.binding?.btnContinue?.text = String.format(fragment.getString(R.string.pay_format), it.totalAmount())
                            // The balance comes from the account when it has an amount, otherwise
                            // from the card's cardAmount; if both are null, no funds check is
                            // made.
                            val amount: Double? = if (fragment.accountInfo?.amount != null) {
                                fragment.accountInfo?.amount!!
                            } else {
                                fragment.card?.cardInfo?.cardAmount
                            }
                            amount?.let { amount ->
                                if (amount < it.totalAmount()) {
                                    // For example, a balance of 100 against a total of 101.5
                                    // unlocks the selection and shows a warning, so the next click
                                    // recalculates the fee instead of paying, although the button
                                    // keeps its pay text.
                                    fragment.isSelectionLocked = false
                                    (fragment.activity as? BaseActivity?)?.showMessageDialog(
                                        fragment.getString(R.string.attention),
                                        fragment.getString(R.string.not_enough_funds)
                                    )
                                }
                            }
                        }
                    }

                    ResultStatus.ERROR -> {
                        fragment.hideProgressDialog()
                        fragment.handleErrorResponse(resource.error, null)
                    }

                    ResultStatus.LOADING -> {
                        fragment.showProgressDialog()
                    }
                }
            }
        }
    }
}
