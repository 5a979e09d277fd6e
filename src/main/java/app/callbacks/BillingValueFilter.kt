/*
 * Filters the adapter's allValues by a case-insensitive substring match on each label and hands
 * the result to the adapter's filteredValues. A null or empty constraint keeps every value. Items
 * with a null label never match a non-empty constraint.
 */
package app.callbacks

import android.widget.Filter
import az.unibank.mbanking.corporate.data.model.BillingParameterValue
import java.util.ArrayList

class BillingValueFilter(private val adapter: BillingValueAdapter) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val filteredList = ArrayList<BillingParameterValue>()

        if (constraint == null || constraint.isEmpty()) {
            filteredList.addAll(adapter.allValues)
        } else {
            for (item in adapter.allValues) {
                // For example, the constraint "ba" matches "Baku" and "Alba" but not "Ganja".
                if (item.label?.lowercase()?.contains(
                        constraint.toString().lowercase()
                    ) == true
                ) {
                    filteredList.add(item)
                }
            }
        }
        val filterResults = FilterResults()
        filterResults.values = filteredList
        return filterResults
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // The cast relies on performFiltering always storing an ArrayList in values.
        adapter.filteredValues = results?.values as ArrayList<BillingParameterValue>

        adapter.notifyDataSetChanged()
    }

}
