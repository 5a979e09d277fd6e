/*
 * Shows a labelled date field for a billing parameter. Tapping its row opens a DatePickerDialog
 * through the kind 0 branch of DelegatingClickListener, which reads calendar for the starting date
 * and maxCalendar for the latest date allowed. Both calendars start at the moment the view is
 * built. The shown text becomes a BillingParameters only when it is non-empty, and its name comes
 * from the parameter that setView stores.
 */
package app.billing

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.BillingParameter
import az.unibank.mbanking.corporate.data.model.BillingParameterValue
import az.unibank.mbanking.corporate.data.model.BillingParameters
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.util.Calendar

class DateInputView(context: ViewComponentManager.FragmentContextWrapper) : LinearLayout(context, null) {
    private val label: TextView?
    private val selectedDate: TextView?

    @JvmField
    val calendar: Calendar
    val maxCalendar: Calendar
    var parameter: BillingParameter? = null
    var onClick: () -> Unit = DefaultClickAction

    /**
     * Returns null while no date text is shown, and paramName is null if setView was never called.
     */
    val billingParameter: BillingParameters?
        get() {
            return when (dateString.isNotEmpty()) {
                true -> BillingParameters(
                    BillingParameterValue(value = dateString),
                    paramName = parameter?.paramName
                )

                else -> null
            }
        }

    val dateString: String
        get() = "${selectedDate?.text}"

    init {
        inflate(context, R.layout.input_date_layout, this)
        label = findViewById(R.id.label)
        selectedDate = findViewById(R.id.selectedDate)

        val dateRl = findViewById<RelativeLayout>(R.id.dateRL)
        // INITIAL_STATE is 0, which selects the date-picker branch of DelegatingClickListener.
        dateRl?.setOnClickListener(DelegatingClickListener(INITIAL_STATE, this))

        calendar = Calendar.getInstance()
        maxCalendar = Calendar.getInstance()
    }

    fun setDateText(dateString: String) {
        this.selectedDate?.text = dateString
    }

    fun setView(data: BillingParameter) {
        parameter = data

        label?.text = data.title
        selectedDate?.hint = data.placeholder
    }

    companion object {
        private const val INITIAL_STATE = 0
    }
}
