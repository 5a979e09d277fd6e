/*
 * Rebuilds the adapter's visible list from its full list. performFiltering collects matches off
 * the main thread, and publishResults assigns them to filteredItems and redraws.
 */
package transfer.listeners

import android.widget.Filter
import az.unibank.mbanking.corporate.data.model.BudgetLevelItem

class BudgetLevelFilter(private val adapter: BudgetLevelAdapter) : Filter() {
    override fun performFiltering(charSequence: CharSequence?): FilterResults {
        val filteredList = ArrayList<BudgetLevelItem>()
        if (charSequence.isNullOrEmpty()) {
            filteredList.addAll(adapter.items)
        } else {
            // Matching is a case-sensitive substring test on code or name, and a null field never
            // matches. For example, the query "ab" keeps code "xab" but not "XAB".
            adapter.items.forEach { item ->
                if ((item.code?.let { it.contains(charSequence) } ?: false) ||
                    (item.name?.let { it.contains(charSequence) } ?: false)
                ) {
                    filteredList.add(item)
                }
            }
        }
        val filterResults = FilterResults()
        filterResults.values = filteredList
        return filterResults
    }

    override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
        adapter.filteredItems = filterResults?.values as ArrayList<BudgetLevelItem>
        adapter.notifyDataSetChanged()
    }

}
