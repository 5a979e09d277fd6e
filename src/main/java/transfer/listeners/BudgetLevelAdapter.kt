/*
 * Lists budget level items with text filtering. The items list holds the full set and
 * filteredItems holds what is shown. BudgetLevelFilter rebuilds filteredItems from items whenever
 * the filter returned by getFilter runs. Each row shows an item's code and name and passes the
 * item to the selection handler on tap. Because filteredItems starts empty, no row appears until a
 * filter pass runs after items is filled, for example with an empty query.
 */
package transfer.listeners

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.inputfield.RecyclerItemInflater
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.BudgetLevelItem

class BudgetLevelAdapter(private val clickListener: BudgetLevelSelectedHandler)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    @JvmField
    val items: ArrayList<BudgetLevelItem> = ArrayList()

    /**
     * This counts filtered rows, not the full list, so positions in onBindViewHolder index into
     * filteredItems.
     */
    override fun getItemCount(): Int = filteredItems.size

    fun notifyItemsChanged() = notifyDataSetChanged()

    override fun getFilter(): Filter {
        return budgetLevelFilter
    }

    @JvmField
    var filteredItems: ArrayList<BudgetLevelItem> = ArrayList()

    val budgetLevelFilter = BudgetLevelFilter(this)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BudgetLevelViewHolder
        val item = filteredItems[position]
        holder.title.text = item.code
        holder.subTitle.text = item.name
        holder.itemView.setOnClickListener { clickListener(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BudgetLevelViewHolder(
            RecyclerItemInflater.inflateItem(parent as RecyclerView, R.layout.sub_arrow_item, parent, false)
        )
    }

    class BudgetLevelViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.title)
        val subTitle = view.findViewById<TextView>(R.id.subTitle)

        companion object {
            const val VIEW_TYPE = 0
        }
    }


}
