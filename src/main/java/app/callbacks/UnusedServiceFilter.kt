/*
 * Narrows the adapter's allServices to those whose code contains the constraint, ignoring case,
 * and publishes the list as filteredServices. Only code is searched, even though each row also
 * shows the description. A null or empty constraint restores every service.
 */
package app.callbacks

import android.widget.Filter
import az.unibank.mbanking.corporate.data.model.PaymentOptionsResponse
import java.util.ArrayList

class UnusedServiceFilter(private val adapter: UnusedServiceAdapter) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val filteredList =
            ArrayList<PaymentOptionsResponse.UnUsedPrePaidService>()

        if (constraint == null || constraint.isEmpty()) {
            filteredList.addAll(adapter.allServices)
        } else {
            for (item in adapter.allServices) {
                // For example, the constraint "ab" matches code "AB12" but not "A1B2".
                if (item.code.lowercase().contains(constraint.toString().lowercase())) {
                    filteredList.add(item)
                }
            }
        }

        val filterResults = FilterResults()
        filterResults.values = filteredList
        return filterResults
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        adapter.filteredServices =
            results?.values as ArrayList<PaymentOptionsResponse.UnUsedPrePaidService>
        adapter.notifyDataSetChanged()
    }
}
