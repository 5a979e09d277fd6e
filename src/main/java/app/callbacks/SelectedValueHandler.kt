/*
 * Records a value picked from the list on the select view: its parameter name, the value itself,
 * and the label shown as its text.
 */
package app.callbacks

import app.billing.SelectInputView
import az.unibank.mbanking.corporate.data.model.BillingParameter
import az.unibank.mbanking.corporate.data.model.BillingParameterValue

class SelectedValueHandler(private val selectView: SelectInputView,
                           private val parameter: BillingParameter) : Function1<BillingParameterValue, Unit> {
    override fun invoke(value: BillingParameterValue) {
        selectView.paramName = parameter.paramName
        selectView.selectedValue = value

        selectView.valueView?.text = value.label
    }
}
