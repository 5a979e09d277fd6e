/*
 * Shows a mixed list of date headers and payment rows, picking each row's layout from the item's
 * type value. Pages are appended through addItems, which replaces items and redraws every row.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all key off that same type.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.AppUtils
import app.ui.binding.NotificationHeaderBinding
import app.ui.binding.LastActionItemBinding as NotificationItemBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.DateObject
import az.unibank.mbanking.corporate.data.local.ListObject
import az.unibank.mbanking.corporate.data.model.PaymentListItem

class PaymentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds headers and payments in display order. Type 0 marks a DateObject and type 1 marks a
     * PaymentListItem, and the binder casts on that basis.
     */
    var items: List<ListObject> = emptyList()

    /** Appends the rows of the next page. */
    fun addItems(list: List<Any>) {
        // Elements that are not ListObject are dropped, and the result is a new list rather than a
        // change to the old one.
        items = items + list.filterIsInstance<ListObject>()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only type 1 gets a payment row. Every other type, not just 0, gets a header row.
        return if (viewType == 1) {
            PaymentViewHolder(
                NotificationItemBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.last_actions_item, parent, false)
                )
            )
        } else {
            DateViewHolder(NotificationHeaderBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Types other than 0 and 1 get no binding here.
        when (getItemViewType(position)) {
            0 -> {
                val item = items[position] as DateObject
                (holder as DateViewHolder).binding.dateView.text = item.date
            }
            1 -> {
                val item = items[position] as PaymentListItem
                (holder as PaymentViewHolder).binding.txtAmount.text =
                    AppUtils.formatAmount(item.amount) + " " + item.currency
                holder.binding.txtDescription.text = item.description
                // A null receiver leaves the title empty. Otherwise only the first letter is
                // capitalised, so "cash" becomes "Cash".
                holder.binding.titleView.text = item.receiver?.replaceFirstChar { it.uppercase() }
            }
        }
    }

    class DateViewHolder(val binding: NotificationHeaderBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    class PaymentViewHolder(val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.asRelativeLayout())

}
