package app.callbacks

import android.os.Bundle
import az.unibank.mbanking.corporate.data.model.BillingParameter
import az.unibank.mbanking.corporate.ui.create.payment.AggregatorListFragment
import app.billing.SelectInputView

class OpenValueListAction(
    private val parameter: BillingParameter,
    private val fragment: AggregatorListFragment,
    private val selectView: SelectInputView
) : Function0<Unit> {
    /**
     * Opens BillingValuePickerFragment with this parameter's values. A pick goes to SelectedValueHandler and
     * updates the select view this action was created for.
     */
    override fun invoke() {
        BillingValuePickerFragment().apply {
            arguments = Bundle().apply {
                // The values go in as a parcelable list under the key "parameterValues".
                putParcelableArrayList("parameterValues", parameter.billingParameterValues)
            }
            onSelect = SelectedValueHandler(selectView, parameter)
        }.show(fragment.parentFragmentManager, BillingValuePickerFragment::class.java.canonicalName)
    }
}
