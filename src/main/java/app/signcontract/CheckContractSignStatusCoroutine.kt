/*
 * Polls the contract sign status through the view model's repository and publishes the outcome to
 * the view model's mutable state. The status and attempt count live in shared Ref holders, so the
 * caller can read both after run returns. A fetch happens only if the status starts at
 * OUTSTANDING_TRANSACTION and the counter is below 30. Each pass awaits FetchSignStatusCoroutine
 * and stores the new status. The loop ends on a repository error or when the status leaves the
 * polling value.
 */
package app.signcontract

import app.loading.UiState
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.CheckSignStatusRequest
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign.ContractSignStatusDTO
import az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.contract.SignContractVM
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef

// Polls the sign status while it is "OUTSTANDING_TRANSACTION", at most 30 times.
class CheckContractSignStatusCoroutine(
    private val statusRef: ObjectRef<String>,
    private val counterRef: IntRef,
    private val viewModel: SignContractVM,
    private val request: CheckSignStatusRequest
) {
    suspend fun run(scope: CoroutineScope) {
        while (statusRef.element == "OUTSTANDING_TRANSACTION" && counterRef.element < 30) {
            // There is no delay before the first request. With the counter starting at 0, 30
            // fetches add 29 waits of 4 s, about 116 s in total.
            if (counterRef.element != 0) {
                // Wait between polls
                delay(4000L)
            }

            // Calling async and then await right away still runs the fetch sequentially: the loop
            // waits for the response before going on.
            val result = scope.async { FetchSignStatusCoroutine(viewModel, request)() }.await()
            when (result) {
                is ResponseWrapper.Success -> {
                    // A missing body or status message keeps the polling state
                    val status = (result.value as Response<*>?)?.body() as ContractSignStatusDTO?
                    statusRef.element = status?.statusMessage ?: "OUTSTANDING_TRANSACTION"
                }

                is ResponseWrapper.Error -> {
                    // An error ends polling at once, skips the final report below and leaves the
                    // counter unchanged.
                    viewModel.mutableState.setValue(UiState.Error(result.error))
                    return
                }
            }

            // increment counter (ensures loop termination)
            counterRef.element++
        }

        // After loop: report the final status
        if (statusRef.element == "SIGNATURE_CREATED") {
            viewModel.mutableState.setValue(UiState.Success(null))
        } else {
            // Any other final status is reported as a failure carrying that string, including
            // OUTSTANDING_TRANSACTION after 30 attempts.
            viewModel.mutableState.setValue(UiState.Fail(statusRef.element))
        }
    }

    // Fetches the contract sign status from the repository.
    class FetchSignStatusCoroutine(
        private val viewModel: SignContractVM,
        private val request: CheckSignStatusRequest
    ) {
        suspend operator fun invoke() = viewModel.pelneLinRepository.getContractSignStatus(request)
    }
}
