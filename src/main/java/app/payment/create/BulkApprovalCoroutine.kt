/*
 * Runs bulk approval for the given order ids and publishes its state on bulkApprovalLiveData.
 */
package app.payment.create

import app.corporate.remote.BulkPaymentApprovalCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.BulkApprovalCoroutine(listorderId: String) {
    // Loading is set first so observers see it until the suspending call finishes.
    bulkApprovalLiveData.value = Resource.loading()
    bulkApprovalLiveData.value = dao.getResult { BulkPaymentApprovalCoroutine(dao, listorderId).invoke() }
}
