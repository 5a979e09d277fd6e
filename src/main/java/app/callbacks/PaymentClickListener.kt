/*
 * Handles clicks on the invoice payment form. With kind 0 it validates the sender, the
 * deptCheckBox selection and the amount, then asks the view model either to calculate the fee or
 * to make the payment; any other kind opens the account and card picker. The fragment's
 * isSelectionLocked flag chooses between the two requests: it stays false until a fee result has
 * been accepted, so the first valid click quotes the fee and a later click pays. Both requests
 * build one entry per invoice from the same amount rules and carry paymentOptions' transactionId.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.CalculateFeeRequest
import az.unibank.mbanking.corporate.data.model.Invoice
import az.unibank.mbanking.corporate.data.model.MakePaymentRequest
import az.unibank.mbanking.corporate.data.model.Payment
import az.unibank.mbanking.corporate.data.model.PaymentAuthData
import az.unibank.mbanking.corporate.data.model.PaymentFee
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity
import az.unibank.mbanking.corporate.ui.create.payment.PaymentInvoiceOptionsFragment

/**
 * One instance serves one button; kind is fixed at construction and selects the branch taken in
 * onClick.
 */
class PaymentClickListener(
    val fragment: PaymentInvoiceOptionsFragment,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val selectedInvoice = fragment.selectedInvoice
                val amountStr = fragment.binding?.paymentAmountEditText?.text.toString()
                val canProcess = fragment.run {
                    // True when no sender is chosen, meaning neither an account id nor a card
                    // number; the also block then shows the sender warning.
                    accountInfo?.accountId == null &&
                            card?.cardNo == null
                }.also { show ->
                    if (show) {
                        fragment.showAlertDialog(
                            fragment.getString(R.string.attention),
                            fragment.getString(R.string.sender_validation)
                        )
                    }
                }.let validation@{
                    // A missing sender ends validation with false, so canProcess is true only when
                    // every check below passes.
                    if (it) {
                        return@validation false
                    }
                    // If the checkbox or its checked list is null this check is skipped; with
                    // several invoices and nothing ticked, focus moves to the checkbox.
                    fragment.binding?.deptCheckBox?.checkedItems?.let { checkedItems ->
                        if (fragment.hasMultipleInvoices && checkedItems.isEmpty()) {
                            fragment.binding?.deptCheckBox?.requestFocus()
                            fragment.showAlertDialog(
                                fragment.getString(R.string.attention),
                                fragment.getString(R.string.choose_tax_type)
                            )
                            return@validation false
                        }
                    }
                    if (amountStr.isNotEmpty()) {
                        selectedInvoice?.run {
                            // Limits fall back to 0.01 and 100,000,000 when the invoice leaves
                            // them null, so 0.005 fails the default minimum. With no selected
                            // invoice, run yields null and no range check is made.
                            amountStr.toDouble() < (minAllowedAmount ?: 0.01) ||
                                    amountStr.toDouble() > (maxAllowedAmount ?: 100_000_000.0)
                        }.let {
                            if (it == true) {
                                fragment.binding?.paymentAmountEditText?.run {
                                    error = fragment.getString(R.string.not_payable_limit)
                                    requestFocus()
                                }
                                return@validation false
                            }
                        }
                        true
                    } else {
                        // An empty amount puts a required-field error on the amount field and
                        // fails validation.
                        fragment.binding?.paymentAmountEditText?.run {
                            error = fragment.getString(R.string.required_field)
                            requestFocus()
                        }
                        false
                    }
                }
                if (canProcess) {
                    val amount = fragment.binding?.paymentAmountEditText?.text.toString().toDouble()
                    // True only after a fee result was accepted and the amount was not edited
                    // since, so this branch pays; otherwise the fee is requested first.
                    if (fragment.isSelectionLocked) {
                        val payments: ArrayList<Payment>
                        if (fragment.hasMultipleInvoices) {
                            val selectedInvoices = fragment.binding?.deptCheckBox?.checkedItems
                            if (selectedInvoices?.isEmpty() == true) {
                                return
                            }
                            if (selectedInvoices!!.size == 1) {
                                val invoice = selectedInvoices[0] as Invoice
                                // For one ticked invoice, the typed amount is paid only when
                                // partialPaymentAllowed is true; false or null pays the full
                                // currentDebt.
                                val paymentAmount = invoice.partialPaymentAllowed?.let {
                                    if (it) amount else invoice.currentDebt
                                } ?: invoice.currentDebt
                                payments = arrayListOf(
                                    Payment(
                                        invoice.id,
                                        paymentAmount,
                                    )
                                )
                            } else {
                                // With several ticked invoices each is paid in full and the typed
                                // amount is ignored: debts of 30 and 20 give Payment entries of 30
                                // and 20.
                                payments = arrayListOf()
                                selectedInvoices.forEach { invoice ->
                                    invoice as Invoice
                                    payments.add(
                                        Payment(
                                            invoice.id,
                                            invoice.currentDebt,
                                        )
                                    )
                                }
                            }
                        } else {
                            // A single-invoice form pays the typed amount against
                            // selectedInvoice's id.
                            payments = arrayListOf(
                                Payment(
                                    selectedInvoice?.id,
                                    amount
                                )
                            )
                        }
                        // An account takes precedence and is sent as BANK_ACCOUNT with its account
                        // id; otherwise the card number is sent as CARD.
                        val paymentAuthData = fragment.accountInfo?.let {
                            PaymentAuthData(
                                it.accountId,
                                "BANK_ACCOUNT",
                                fragment.paymentOptions?.transactionId
                            )
                        } ?: run {
                            PaymentAuthData(
                                fragment.card?.cardNo,
                                "CARD",
                                fragment.paymentOptions?.transactionId
                            )
                        }
                        // Nothing is returned here; PaymentResultHandler with kind 1 reads a
                        // MakePaymentResponse from the observed outcome.
                        fragment.viewModel.value.run {
                            makePayment(
                                fragment.aggregatorType,
                                MakePaymentRequest(
                                    "",
                                    payments,
                                    paymentAuthData,
                                )
                            )
                        }
                    } else {
                        // Builds the per-invoice amounts exactly as the payment branch does, so
                        // the fee is quoted on the same amounts a later payment would send.
                        val feeBreakdown: ArrayList<PaymentFee>
                        if (fragment.hasMultipleInvoices) {
                            val selectedInvoices = fragment.binding?.deptCheckBox?.checkedItems
                            if (selectedInvoices?.isEmpty() == true) {
                                return
                            }
                            if (selectedInvoices!!.size == 1) {
                                val invoice = selectedInvoices[0] as Invoice
                                val paymentAmount = invoice.partialPaymentAllowed?.let {
                                    if (it) amount else invoice.currentDebt
                                } ?: invoice.currentDebt
                                // PaymentFee takes the amount first and the id second, the reverse
                                // of Payment.
                                feeBreakdown = arrayListOf(
                                    PaymentFee(
                                        paymentAmount,
                                        invoice.id
                                    )
                                )
                            } else {
                                feeBreakdown = arrayListOf()
                                selectedInvoices.forEach { invoice ->
                                    invoice as Invoice
                                    feeBreakdown.add(
                                        PaymentFee(
                                            invoice.currentDebt,
                                            invoice.id
                                        )
                                    )
                                }
                            }
                        } else {
                            feeBreakdown = arrayListOf(
                                PaymentFee(
                                    amount,
                                    selectedInvoice?.id
                                )
                            )
                        }
                        // The outcome arrives through observation; a PaymentResultHandler of a
                        // kind other than 1 sets isSelectionLocked on success, which switches the
                        // next click to paying.
                        fragment.viewModel.value.run {
                            calculateFee(
                                CalculateFeeRequest(
                                    feeBreakdown,
                                    fragment.paymentOptions?.transactionId
                                )
                            )
                        }
                    }
                }
            }

            else -> {
                // Any kind other than 0 opens the picker for a sender, passing the current account
                // and card as the preselection; PaymentResultHandler.onActivityResult reads a
                // returned accountResult or cardResult extra.
                fragment.resultLauncher.launch(
                    Intent(fragment.requireActivity(), AccountCardPickerActivity::class.java)
                        .putExtra("getAccounts", true)
                        .putExtra("getCards", true)
                        .putExtra("selectedSenderAccount", fragment.accountInfo)
                        .putExtra("selectedSenderCard", fragment.card)
                        .putExtra("isSender", true)
                        .putExtra("selectedTransferType", 2)
                        .putExtra("onlySelectedCardCurrency", "AZN")
                )
            }
        }
    }
}
