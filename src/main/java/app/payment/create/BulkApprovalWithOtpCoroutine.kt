/*
 * Runs OTP-based bulk approval for a list of integer order ids.
 */
package app.payment.create

import app.corporate.remote.BulkPaymentApprovalOtpCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.BulkApprovalWithOtpCoroutine(listorderId: List<Int>) {
    bulkApprovalWithOtpLiveData.value = Resource.loading()
    // The value built by dao.getResult replaces the loading state once the call returns.
    bulkApprovalWithOtpLiveData.value = dao.getResult { BulkPaymentApprovalOtpCoroutine(dao, listorderId).invoke() }

}
