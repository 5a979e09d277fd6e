/*
 * When the confirm dialog calls it, whatever string it passes, this dismisses the dialog and, if
 * the current payment item has a wfId, launches the cancel coroutine in the view model's scope.
 */
package app.payments.ui

import androidx.lifecycle.viewModelScope
import app.payment.create.CancelPaymentCoroutine
import az.unibank.mbanking.corporate.ui.payments.PaymentHistoryDetailsActivity
import kotlinx.coroutines.launch

class PaymentDeleteConfirmHandler(private val activity: PaymentHistoryDetailsActivity) :
    (String) -> Unit {

    override fun invoke(it: String) {
        activity.dialog.dismiss()
        activity.paymentItem?.let { item ->
            item.wfId?.let {
                activity.viewModel.viewModelScope.launch { activity.viewModel.CancelPaymentCoroutine(it) }
            }
        }
    }
}
