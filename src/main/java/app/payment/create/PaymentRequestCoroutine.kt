package app.payment.create

import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import com.google.gson.JsonObject
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block the confirmation screen's "save" button launches in the view model's scope: it creates
 * the payment at path without signing it; the answer arrives on the view model's confirmState.
 */
class PaymentRequestCoroutine(
    private val viewModel: PaymentViewModel,
    private val path: String,
    private val body: JsonObject,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val block: suspend CoroutineScope.() -> Unit = { viewModel.saveUnsigned(path, body) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (block as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
