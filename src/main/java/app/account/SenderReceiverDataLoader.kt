/*
 * Gathers the source and destination of a saved transfer template and publishes them as one
 * TransferSenderReceiver through the view model's transferState. load sets the state to loading,
 * starts at most two lookups concurrently in the caller's scope, and awaits them. It then
 * publishes either the failure of a lookup or the combined success. In every Resource it reads or
 * writes, status 1 means success and 2 means failure.
 */
package app.account

import az.unibank.mbanking.corporate.data.local.TransferSenderReceiver
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.data.model.TemplateDetailResponse
import az.unibank.mbanking.corporate.ui.account.AccountViewModel
import app.corporate.remote.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class SenderReceiverDataLoader(
    private val accountViewModel: AccountViewModel,
    private val templateResponse: TemplateDetailResponse?,
    private val mode: Int
) {
    suspend fun load(scope: CoroutineScope) {
        accountViewModel.transferState.value = Resource.loading()
        var sourceCardCall: Deferred<Resource<Card?>>? = null
        var sourceAccountCall: Deferred<Resource<AccountInfo?>>? = null
        var destinationAccountCall: Deferred<Resource<AccountInfo?>>? = null
        var destinationCardCall: Deferred<Resource<Card?>>? = null

        // A source card number takes priority; the account-id branch runs only when the template
        // has no source card, so at most one source lookup starts.
        templateResponse?.transferDto?.ibCardTransfer?.sourceCard?.let { cardNo ->
            sourceCardCall = scope.async { SourceCardLoader(accountViewModel, cardNo).invoke() }
        } ?: run {
            val accountId = templateResponse?.transferDto?.transferSource?.accountId
            if (accountId != null)
                sourceAccountCall = scope.async { SourceAccountLoader(accountViewModel, accountId).invoke() }
        }

        // Mode 1 or 2 fetches a destination account, mode 3 fetches a destination card, and any
        // other mode leaves the destination out.
        if (mode == 1 || mode == 2) {
            templateResponse?.let { response ->
                response.transferDto?.transferDestination?.accountId?.let { accountId ->
                    destinationAccountCall = scope.async { DestinationAccountLoader(accountViewModel, accountId).invoke() }
                }
            }
        } else if (mode == 3) {
            templateResponse?.let { response ->
                response.transferDto?.ibCardTransfer?.destinationCard?.let { cardNo ->
                    destinationCardCall = scope.async { DestinationCardLoader(accountViewModel, cardNo).invoke() }
                }
            }
        }

        // Both lookups are already running, so awaiting them in this order does not make them run
        // one after another; a lookup that was never started yields null, and an exception thrown
        // inside a lookup is rethrown here.
        val sourceCardResult = sourceCardCall?.await()
        val sourceAccountResult = sourceAccountCall?.await()
        val destinationCardResult = destinationCardCall?.await()
        val destinationAccountResult = destinationAccountCall?.await()

        // Status 1 marks a successful result; a failed one is reported with status 2 and its error.
        val sourceCard: Card? = sourceCardResult?.let { result ->
            if (result.status == 1) {
                result.data
            } else {
                // Each failing result overwrites the state, so if several fail, the one shown is
                // the last checked in the order source card, source account, destination card,
                // destination account.
                accountViewModel.transferState.value = Resource(2, null, result.error)
                null
            }
        }

        val sourceAccount: AccountInfo? = sourceAccountResult?.let { result ->
            if (result.status == 1) {
                result.data
            } else {
                accountViewModel.transferState.value = Resource(2, null, result.error)
                null
            }
        }

        val destinationCard: Card? = destinationCardResult?.let { result ->
            if (result.status == 1) {
                result.data
            } else {
                accountViewModel.transferState.value = Resource(2, null, result.error)
                null
            }
        }

        val destinationAccount: AccountInfo? = destinationAccountResult?.let { result ->
            if (result.status == 1) {
                result.data
            } else {
                accountViewModel.transferState.value = Resource(2, null, result.error)
                null
            }
        }

        // A field stays null when its lookup never started, failed, or returned null data.
        val transferSenderReceiver = TransferSenderReceiver(
            sourceCard,
            sourceAccount,
            destinationCard,
            destinationAccount
        )

        // Example: in mode 3, a failed destination card lookup leaves status 2 with its error, so
        // load returns here and no success overwrites it.
        if (accountViewModel.transferState.value?.status == 2) return
        accountViewModel.transferState.value = Resource(1, transferSenderReceiver, null)
    }

}
