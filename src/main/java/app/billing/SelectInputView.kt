/*
 * Shows a labelled field whose tap goes through kind 2 of DelegatingClickListener to the onSelect
 * action. selected is built from selectedValue and paramName, which are both set from outside,
 * because setView fills only the label and the hint.
 */
package app.billing

import android.widget.LinearLayout
import android.widget.TextView
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.BillingParameter
import az.unibank.mbanking.corporate.data.model.BillingParameterValue
import az.unibank.mbanking.corporate.data.model.BillingParameters
import dagger.hilt.android.internal.managers.ViewComponentManager

class SelectInputView(context: ViewComponentManager.FragmentContextWrapper) : LinearLayout(context, null) {
    private val labelView: TextView?
    val valueView: TextView?

    var selectedValue: BillingParameterValue? = null
    var paramName: String? = null
    var onSelect: () -> Unit = DefaultSelectAction

    /**
     * The onSelect property already has a JVM setter named setOnSelect with the same signature, so
     * this function needs a different JVM name.
     */
    @JvmName("assignOnSelect")
    fun setOnSelect(action: () -> Unit) {
        onSelect = action
    }

    val selected: BillingParameters?
        get() {
            // Stays null until selectedValue is assigned.
            return selectedValue?.let { BillingParameters(it, paramName) }
        }

    init {
        inflate(context, R.layout.select_layout, this)
        labelView = findViewById(R.id.label)
        valueView = findViewById(R.id.textView)
        valueView?.setOnClickListener(DelegatingClickListener(2, this@SelectInputView))
    }

    fun setView(data: BillingParameter) {
        labelView?.text = data.title
        valueView?.hint = data.placeholder
    }
}
