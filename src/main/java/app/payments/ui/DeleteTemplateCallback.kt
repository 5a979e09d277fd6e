/*
 * Deletes the fragment's current template: it closes the dialog, then launches the delete
 * coroutine on the view model's scope, and only when a template id is present.
 */
package app.payments.ui

import androidx.lifecycle.viewModelScope
import app.payment.create.DeleteTemplateCoroutine
import az.unibank.mbanking.corporate.ui.payments.TemplateDetailFragment
import kotlinx.coroutines.launch

class DeleteTemplateCallback(
    private val fragment: TemplateDetailFragment
) : Function1<String?, Unit> {
    override fun invoke(input: String?): Unit = with(fragment) {
        customDialog.dismiss()
        templateId?.also { viewModel.viewModelScope.launch { viewModel.DeleteTemplateCoroutine(it) } }
    }
}
