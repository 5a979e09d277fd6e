/*
 * Fetches a contract by id, writes its body to the given Uri as a PDF, and reports the outcome
 * through mutableState.
 */
package app.contract.events

import android.net.Uri
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.contract.ContractVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun ContractVM.downloadContactCoroutine(
    scope: CoroutineScope,
    contractId: String,
    uri: Uri
) {
    val result = fileOperationsRepository.downloadContact(contractId)
    // Results that are neither Success nor Error return without touching state, so loading stays
    // as it was.
    if (result !is ResponseWrapper.Success) {
        if (result is ResponseWrapper.Error) {
            mutableState.value = ContractState.Loading(false)
        }
        return
    }
    // A missing body ends loading and returns.
    val body = result.value?.body() ?: run { mutableState.value = ContractState.Loading(false); return }
    // Awaiting async at once suspends here until writing ends; the name uses milliseconds, e.g.
    // soft_pos_contact_1700000000000.pdf.
    val written = scope.async {
        fileWriter.writeDownloadedFile(
            "soft_pos_contact_${System.currentTimeMillis()}.pdf",
            body.byteStream(), body.contentLength(), ".pdf", uri
        )
    }.await()
    // Only a written file leads to Dismissed; in both branches loading is set false first.
    if (written) {
        mutableState.value = ContractState.Loading(false)
        mutableState.value = ContractState.Dismissed
    } else {
        mutableState.value = ContractState.Loading(false)
    }
}
