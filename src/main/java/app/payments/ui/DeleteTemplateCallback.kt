package app.payments.ui

import az.unibank.mbanking.corporate.ui.payments.TemplateDetailFragment

class DeleteTemplateCallback(
    private val fragment: TemplateDetailFragment
) : Function1<String, Unit> {
    /**
     * The dialog always closes, but delete is requested only when templateId is non-null.
     */
    override fun invoke(input: String): Unit = with(fragment) {
        customDialog.dismiss()
        templateId?.also(viewModel::delete)
    }
}
