/*
 * Polls the contract sign status, waiting two seconds between checks, for up to 30 attempts while
 * it stays OUTSTANDING_TRANSACTION, then publishes the outcome to mutableResult. signStatus and
 * caseNumber are refs owned by the caller, so the caller sees the last status and attempt count
 * afterwards.
 */
package cardorder

import app.corporate.remote.checkApproveSignStatusLambda
import app.corporate.remote.ErrorResponse
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.AsanSignResult
import az.unibank.mbanking.corporate.ui.products.cardorder.viewmodel.CardOrderViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

suspend fun CardOrderViewModel.checkContractSignStatus(
    scope: CoroutineScope,
    signStatus: Ref.ObjectRef<String>, caseNumber: Ref.IntRef,
    cardId: String,
    message: String
) {
    while (signStatus.element == "OUTSTANDING_TRANSACTION" && caseNumber.element < 30) {
        //delay two seconds after each cycle
        if (caseNumber.element != 0)
            delay(2000)

        var result = scope.async {
            repository.checkApproveSignStatusLambda(cardId, message)
        }.await()

        when (result.status) {
            // Status 2 publishes the response as it is and returns at once, so the success or
            // error mapping below is skipped.
            2 -> {
                mutableResult.value = result
                return
            }
            1 -> {
                val signID = result.data as AsanSignResult?
                signStatus.element = signID?.statusMessage ?: "OUTSTANDING_TRANSACTION"
            }
            else -> {}
        }

        caseNumber.element++
    }

    // Any other final status, including OUTSTANDING_TRANSACTION after the last attempt, becomes an
    // error keyed by that status.
    if (signStatus.element == "SIGNATURE_CREATED") {
        mutableResult.value = Resource.success(null)
    } else {
        mutableResult.value = Resource.error(
            data = null, errorResponse = ErrorResponse(key = signStatus.element)
        )
    }
}
