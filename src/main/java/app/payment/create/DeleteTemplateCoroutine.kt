/*
 * Deletes the template with the given string id and reports on deleteTemplateLiveData.
 */
package app.payment.create

import app.corporate.remote.DeleteTemplateContinuation
import app.corporate.remote.Resource
import retrofit2.Response
import okhttp3.ResponseBody
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel

suspend fun PaymentViewModel.DeleteTemplateCoroutine(templateId: String) {
    deleteTemplateLiveData.value = Resource.loading()
    // As in template creation, the response is cast to Response<ResponseBody>, so its content
    // stays untyped.
    deleteTemplateLiveData.value = dao.getResult { DeleteTemplateContinuation(dao, templateId).invoke() as Response<ResponseBody> }
}
