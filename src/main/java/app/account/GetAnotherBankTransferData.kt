package app.account

import kotlinx.coroutines.async
import app.corporate.remote.bankInfoCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.local.AnotherBankTransferSenderReceiver
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.BankInfoResponse
import az.unibank.mbanking.corporate.data.model.TemplateDetailResponse
import az.unibank.mbanking.corporate.ui.account.AccountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Loads the sender account and the receiver bank of a template's transfer to another bank in parallel.
 * Resource status 1 is success, 2 is error.
 */
suspend fun CoroutineScope.getAnotherBankTransferData (viewModel: AccountViewModel, templateDetailResponse: TemplateDetailResponse?){
    // Loading is published before any request starts.
    viewModel.anotherBankTransferState.value = Resource.loading()

    var senderReceiverCoroutine : Deferred<Resource<AccountInfo>>? = null
    var bankInfoCoroutine : Deferred<Resource<BankInfoResponse>>? = null

    val accountId = templateDetailResponse?.transferDto?.transferSource?.accountId
    if (accountId != null){
        // Both requests start before either is awaited, so they run at the same time. A missing
        // account id or MFO skips its request.
        senderReceiverCoroutine = async {
            viewModel.repository.getAccountInfo(accountId)
        }
    }

    val bankMfo = templateDetailResponse?.transferDto?.transferDestination?.bankMfo
    if (bankMfo != null){
        bankInfoCoroutine = async {
            viewModel.repository.getResult { bankInfoCoroutine(viewModel.repository, bankMfo) }
        }
    }

    // A skipped request leaves its result null, so that side of the pair also stays null.
    val senderReceiverCoroutineData = senderReceiverCoroutine?.await()
    val bankInfoCorotineData = bankInfoCoroutine?.await()

    var transferSender: AccountInfo? = null
    var transferReceiver: BankInfoResponse? = null

    // Only status 1 supplies data. Any other status publishes the error and stops.
    senderReceiverCoroutineData?.apply {
        if (status == 1) {
            transferSender = data
        } else {
            viewModel.anotherBankTransferState.value = Resource(2, null, error)
            return
        }
    }

    bankInfoCorotineData?.apply {
        if (status == 1) {
            transferReceiver = data
        } else {
            viewModel.anotherBankTransferState.value = Resource(2, null, error)
            return
        }
    }

    // Either side may be null here, either because the template lacks it or because the
    // response carried no data.
    val anotherBankTransferSenderReceiver = AnotherBankTransferSenderReceiver(transferSender, transferReceiver)

    viewModel.anotherBankTransferState.value = Resource(1, anotherBankTransferSenderReceiver, null)
}
