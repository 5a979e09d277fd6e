package app.payment.create

import app.corporate.remote.BulkPaymentCancelCall
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.BulkCancelCoroutine(listOrderId: List<Int>) {
    bulkCancelLiveData.j(Resource.loading())
    // The execute result follows the loading state on the same bulkCancelLiveData.
    bulkCancelLiveData.j(dao.execute(BulkPaymentCancelCall(dao, listOrderId)))
}
