/*
 * Takes the text typed into the dialog as the template name, writes it onto the shared request
 * body, and launches template creation with the selected payment's transfer type.
 */
package app.payments.ui

import androidx.lifecycle.viewModelScope
import app.payment.create.CreateTemplateCoroutine
import az.unibank.mbanking.corporate.data.model.AccountReqBody
import az.unibank.mbanking.corporate.data.model.TemplateReqBody
import kotlinx.coroutines.launch

class TemplateSaveHandler(
    private val body: AccountReqBody,
    private val fragment: PaymentListFragment,
) : (String?) -> Unit {

    override fun invoke(it: String?) = with(fragment) {
        // With a null or empty name nothing happens and the dialog stays open.
        if (!it.isNullOrEmpty()) {
            body.templateName = it
            val templateReqBody = TemplateReqBody(
                body,
                selectedItem?.transferType.toString(),
            )
            viewModel.viewModelScope
                .launch { viewModel.CreateTemplateCoroutine(templateReqBody) }
            customDialog.dismiss()
        }
    }
}
