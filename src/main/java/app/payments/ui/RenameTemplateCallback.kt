/*
 * Handles the rename dialog's input: it starts the rename coroutine on the view model's scope and
 * closes the dialog, or shows a toast when no name was entered.
 */
package app.payments.ui

import androidx.lifecycle.viewModelScope
import app.payment.create.renameTemplateCoroutine
import az.unibank.mbanking.corporate.R
import kotlinx.coroutines.launch
import az.unibank.mbanking.corporate.ui.payments.TemplateDetailFragment

class RenameTemplateCallback(
    private val fragment: TemplateDetailFragment
) : Function1<String?, Unit> {
    override fun invoke(input: String?): Unit = with(fragment) {
        // A null or empty name keeps the dialog open. A non-empty name always closes it, even when
        // no template id exists and so no rename starts.
        if (!input.isNullOrEmpty()) {
            val templateId = templateId
            if (templateId != null) {
                viewModel.viewModelScope.launch { renameTemplateCoroutine(viewModel, templateId, input) }
            }
            customDialog.dismiss()
        } else {
            showToast(getString(R.string.rename_template))
        }
    }
}
