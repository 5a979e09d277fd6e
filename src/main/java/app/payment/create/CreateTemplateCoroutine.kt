/*
 * Creates a payment template from a TemplateReqBody and publishes progress on
 * createTemplateLiveData.
 */
package app.payment.create

import app.corporate.remote.CreateTemplateContinuation
import app.corporate.remote.Resource
import retrofit2.Response
import okhttp3.ResponseBody
import az.unibank.mbanking.corporate.data.model.TemplateReqBody
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.CreateTemplateCoroutine(requestBody: TemplateReqBody) {
    createTemplateLiveData.value = Resource.loading()
    // The response is taken as a raw ResponseBody, so getResult receives no parsed model.
    createTemplateLiveData.value = dao.getResult { CreateTemplateContinuation(dao, requestBody).invoke() as Response<ResponseBody> }
}
