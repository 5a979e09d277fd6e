/*
 * Invoked with any string, it discards it and presses back on the approval activity.
 */
package app.payment.create

import az.unibank.mbanking.corporate.ui.create.PaymentAsanApproveActivity

class ApproveBackHandlerTwo(private val activity: PaymentAsanApproveActivity) : (String) -> Unit {
    override fun invoke(p1: String) {
        activity.onBackPressed()
    }
}
