/*
 * Shows a flat list that mixes date headers with deposit history rows. getItemViewType returns
 * each item's own type field, onCreateViewHolder inflates a layout for that type, and
 * onBindViewHolder casts both the item and the holder by the same type. An item of type 0 must be
 * a DateObject and an item of type 1 must be a DepositHistoryObject, or the casts throw
 * ClassCastException. Both builders check for the required child views before wrapping the
 * inflated root in a binding.
 */
package deposit.ui

import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dialog2.AppUtils
import android.view.LayoutInflater
import app.ui.binding.HistoryItemBinding
import app.ui.binding.RelativeTextBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.DateObject
import az.unibank.mbanking.corporate.data.local.DepositHistoryObject
import az.unibank.mbanking.corporate.data.local.ListObject

class DepositHistoryAdapter(items: ArrayList<ListObject>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val items: List<ListObject> = items

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val t = items[position] as DateObject
                val viewHolder = holder as TitleHolder
                // The ISO date string is turned into a long date by AppUtils.formatIsoToLongDate.
                viewHolder.t.messageView.text = AppUtils.formatIsoToLongDate(t.date)
            }
            1 -> {
                val t = (items[position] as DepositHistoryObject).depositItem
                val viewHolder = holder as HistoryItemHolder

                // If depositItem is null, formatAmount gets null and the currency becomes "". For
                // an amount of 250 with curCode "USD", the text is the formatted amount followed
                // by " USD".
                viewHolder.t.amountView.text = "${AppUtils.formatAmount(t?.amount)} ${t?.curCode ?: ""}"

                viewHolder.t.typeView.text = t?.typeOp
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only viewType 1 builds a history row; every other type, including 0, builds a title row.
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.deposite_history_item, parent, false)
            // findChildViewById returns null for a missing view. The NullPointerException then
            // names its resource, so the layout mismatch surfaces as soon as the view is created.
            val amountView = ViewBindings.findChildViewById<TextView>(view, R.id.txtAmount)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtAmount))
            val labelView = ViewBindings.findChildViewById<TextView>(view, R.id.txtLabel)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtLabel))
            // The inflated root must be a RelativeLayout; any other root type throws
            // ClassCastException.
            val t = HistoryItemBinding(view as RelativeLayout, amountView, labelView)
            HistoryItemHolder(t)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_title_2, parent, false)
            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.txtTitle)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtTitle))
            val t = RelativeTextBinding(view as RelativeLayout, titleView)
            TitleHolder(t)
        }
    }

    class HistoryItemHolder(val t: HistoryItemBinding) : RecyclerView.ViewHolder(t.rootLayout)

    class TitleHolder(val t: RelativeTextBinding) : RecyclerView.ViewHolder(t.rootLayout)
}
