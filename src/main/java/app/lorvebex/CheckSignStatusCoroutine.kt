/*
 * Polls a remote tax-signature status until it stops being outstanding or 30 attempts are used,
 * then publishes the outcome to the view model's state. Status, attempt count and code are held in
 * shared Ref holders that the caller passes in, so their values remain visible after the call. The
 * loop runs only if the status starts as OUTSTANDING_TRANSACTION and the counter starts below 30.
 */
package app.lorvebex

import app.loading.UiState

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.CheckSignStatusRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.TaxSignStatusDTO
import az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.tax.LorveBexVM

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal class CheckSignStatusCoroutine(
    private val scope: CoroutineScope,
    private val statusRef: Ref.ObjectRef<String>,
    private val attemptCounter: Ref.IntRef,
    private val codeRef: Ref.ObjectRef<String?>,
    private val vm: LorveBexVM,
    private val request: CheckSignStatusRequest
) {
    suspend operator fun invoke() {
        // Poll every 2 seconds, at most 30 times, while the transaction is still outstanding
        while (statusRef.element == "OUTSTANDING_TRANSACTION" && attemptCounter.element < 30) {
            // With a counter starting at 0 the first query is immediate, so 30 attempts wait 29 ×
            // 2 s = 58 s in total.
            if (attemptCounter.element != 0) delay(2000)
            when (val result = scope.async { vm.pelneLinRepository.getTaxSignStatus(request) }.await()) {
                is ResponseWrapper.Success -> {
                    // A missing body or status keeps the status outstanding, so the loop queries
                    // again.
                    statusRef.element = result.value?.body()?.statusMessage ?: "OUTSTANDING_TRANSACTION"
                    codeRef.element = result.value?.body()?.code
                }
                is ResponseWrapper.Error -> {
                    // An error ends polling at once, without counting the attempt or publishing
                    // Fail.
                    vm.mutableState.setValue(UiState.Error(result.error))
                    return
                }
            }
            attemptCounter.element++
        }
        // Only SIGNATURE_CREATED is a success and carries the last code; any other final status,
        // including one still outstanding after 30 attempts, becomes Fail.
        if (statusRef.element == "SIGNATURE_CREATED") vm.mutableState.setValue(
            UiState.Success(
                codeRef.element
            )
        ) else vm.mutableState.setValue(UiState.Fail(statusRef.element))
    }
}
