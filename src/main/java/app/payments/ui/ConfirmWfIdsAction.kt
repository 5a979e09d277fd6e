/*
 * Starts a bulk cancel of the given workflow ids in the view model's scope, then closes the dialog
 * without waiting; the entered text is ignored.
 */
package app.payments.ui

import androidx.lifecycle.viewModelScope
import app.payment.create.BulkCancelCoroutine
import kotlinx.coroutines.launch

class ConfirmWfIdsAction(
    private val fragment: PaymentListFragment,
    private val wfIds: List<Int>,
) : (String?) -> Unit {

    override fun invoke(it: String?) = with(fragment) {
        viewModel.viewModelScope
            .launch { viewModel.BulkCancelCoroutine(wfIds) }
        customDialog.dismiss()
    }
}
