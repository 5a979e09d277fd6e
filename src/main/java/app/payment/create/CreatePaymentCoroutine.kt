/*
 * Creates a payment from a template id and a JSON body, and publishes progress on
 * createPaymentLiveData.
 */
package app.payment.create

import app.corporate.remote.CreatePaymentContinuation
import app.corporate.remote.Resource
import retrofit2.Response
import com.google.gson.JsonObject
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.CreatePaymentCoroutine(templateId: String, callback: JsonObject) {
    createPaymentLiveData.value = Resource.loading()
    // The return value of invoke is cast to Response<JsonObject> so that getResult gets a typed
    // JSON response.
    createPaymentLiveData.value = dao.getResult { CreatePaymentContinuation(dao, templateId, callback).invoke() as Response<JsonObject> }
}
