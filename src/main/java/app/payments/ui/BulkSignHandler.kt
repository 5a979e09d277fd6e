/*
 * Handles a confirmed bulk sign: it saves the chosen workflow ids on the fragment, launches the
 * approval that fits the sign method, then closes the dialog; the dialog's text is ignored.
 */
package app.payments.ui

import androidx.lifecycle.viewModelScope
import app.payment.create.BulkApprovalCoroutine
import app.payment.create.BulkApprovalWithOtpCoroutine
import kotlinx.coroutines.launch

class BulkSignHandler(
    private val fragment: PaymentListFragment,
    private val wfIds: List<Int>,
) : (String?) -> Unit {

    override fun invoke(it: String?) = with(fragment) {
        selectedWfIds.apply {
            clear()
            addAll(wfIds)
        }
        if (signMethod == "ASAN") {
            viewModel.viewModelScope
                .launch {
                    // ASAN gets the ids comma-joined, so [12, 7] becomes "12,7"; OTP gets the
                    // list.
                    viewModel.BulkApprovalCoroutine(
                        wfIds.joinToString(","),
                    )
                }
        } else {
            viewModel.viewModelScope
                .launch { viewModel.BulkApprovalWithOtpCoroutine(wfIds) }
        }
        customDialog.dismiss()
    }
}
