/*
 * Ignores the string it is invoked with and triggers a back press on the approval activity.
 */
package app.payment.create

import az.unibank.mbanking.corporate.ui.create.PaymentAsanApproveActivity

class ApproveBackHandlerThree(private val activity: PaymentAsanApproveActivity) : (String) -> Unit {
    override fun invoke(p1: String) {
        activity.onBackPressed()
    }
}
