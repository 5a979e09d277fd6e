package app.payments.ui

import az.unibank.mbanking.corporate.ui.payments.PaymentHistoryDetailsActivity

class PaymentDeleteConfirmHandler(private val activity: PaymentHistoryDetailsActivity) :
    (String) -> Unit {

    /**
     * The string argument is ignored. The dialog is dismissed even when no cancel is sent, which
     * needs both paymentItem and wfId.
     */
    override fun invoke(it: String) {
        activity.getDialog().dismiss()
        activity.paymentItem?.let { item ->
            item.wfId?.let {
                activity.getViewModel().cancelPayment(it)
            }
        }
    }
}
