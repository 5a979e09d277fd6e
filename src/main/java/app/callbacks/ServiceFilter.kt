/*
 * Filter for InvoiceSubServiceAdapter. performFiltering builds a new list from allServices, and
 * publishResults makes it the adapter's filteredList and refreshes the rows. Android's Filter runs
 * the first step off the main thread and the second on it.
 */
package app.callbacks

import android.annotation.SuppressLint
import android.widget.Filter
import az.unibank.mbanking.corporate.data.model.PaymentOptionsResponse

@SuppressLint("DefaultLocale")
class ServiceFilter(
    private val adapter: InvoiceSubServiceAdapter
) : Filter() {

    override fun performFiltering(
        constraint: CharSequence?
    ): FilterResults? {
        val filteredList = arrayListOf<PaymentOptionsResponse.PrePaidService>()

        // Null or empty text restores every service.
        if (constraint.isNullOrEmpty()) {
            filteredList.addAll(adapter.allServices)
        } else {
            // Case-insensitive match of the typed text against the service code
            for (i in adapter.allServices.indices) {
                val service = adapter.allServices[i]
                // For example, the text "ab" matches the code "XAB1".
                if (service.code.lowercase().contains(constraint.toString().lowercase())) {
                    filteredList.add(service)
                }
            }
        }

        val filterResults = FilterResults()
        filterResults.values = filteredList
        return filterResults
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(
        constraint: CharSequence?,
        results: FilterResults?
    ) {
        // Replaces the list instead of changing it, so allServices is left untouched.
        adapter.filteredList = results?.values as ArrayList<PaymentOptionsResponse.PrePaidService>
        adapter.notifyDataSetChanged()
    }
}
