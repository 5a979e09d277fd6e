/*
 * Sends the same create request as CreatePaymentCoroutine but reports on
 * createPaymentWithApprovalLiveData, which keeps observers of the two flows apart.
 */
package app.payment.create

import app.corporate.remote.CreatePaymentContinuation
import app.corporate.remote.Resource
import retrofit2.Response
import com.google.gson.JsonObject
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.CreatePaymentWithApprovalCoroutine(templateId: String, callback: JsonObject) {
    createPaymentWithApprovalLiveData.value = Resource.loading()
    // The response is cast to Response<JsonObject> before it is passed to getResult.
    createPaymentWithApprovalLiveData.value = dao.getResult { CreatePaymentContinuation(dao, templateId, callback).invoke() as Response<JsonObject> }
}
