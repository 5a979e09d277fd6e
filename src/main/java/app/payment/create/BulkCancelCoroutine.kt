/*
 * Cancels several payments in one call and publishes progress on bulkCancelLiveData.
 */
package app.payment.create

import app.corporate.remote.BulkPaymentCancelCall
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.BulkCancelCoroutine(listOrderId: List<Int>) {
    bulkCancelLiveData.value = Resource.loading()
    // The loading value stays until this suspending call returns.
    bulkCancelLiveData.value = dao.getResult { BulkPaymentCancelCall(dao, listOrderId).invoke() }
}
