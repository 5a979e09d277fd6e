/*
 * Displays a mixed list of date headers and statement entries in a RecyclerView. getItemViewType
 * reads each element's type field, onCreateViewHolder picks a header or entry layout from it, and
 * onBindViewHolder casts the element and holder to the matching classes before filling text. An
 * element's type value must agree with its concrete class, or those casts fail.
 */
package app.account

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.AppUtils
import app.ui.binding.NotificationHeaderBinding
import app.ui.binding.NotificationItemBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.AccountStatementItemObject
import az.unibank.mbanking.corporate.data.local.DateObject
import az.unibank.mbanking.corporate.data.local.ListObject
import az.unibank.mbanking.corporate.data.model.AccountStatementItem

class AccountStatementAdapter(mList: ArrayList<ListObject>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The same list object passed to the constructor, read on every count, type and bind call.
     */
    @JvmField var items: List<ListObject> = mList
    class StatementItemViewHolder(val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.asConstraintLayout())

    class DateViewHolder(val binding: NotificationHeaderBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 1 gets the entry layout; every other type, including 0, gets the date header
            // holder.
            1 -> {
                val binding = NotificationItemBinding.inflate(
                    LayoutInflater.from(parent.context
                ), parent as RecyclerView)
                StatementItemViewHolder(binding)
            }
            else -> {
                val binding = NotificationHeaderBinding.inflate(
                    LayoutInflater.from(parent.context
                ), parent as RecyclerView)
                DateViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Types other than 0 and 1 leave the holder as it was.
        when (getItemViewType(position)) {
            0 -> {
                // Holds because onCreateViewHolder gives every type other than 1 a DateViewHolder.
                val dateObject = items[position] as DateObject
                val dateViewHolder = holder as DateViewHolder
                dateViewHolder.binding.dateView.text = dateObject.date
            }
            1 -> {
                val item = items[position] as AccountStatementItemObject
                val itemViewHolder = holder as StatementItemViewHolder
                // May be null; each field read below uses a safe call, so a null item leaves the
                // text fields null and gets the "- " prefix.
                val accountStatementItem: AccountStatementItem? = item.accountStatementItem
                val binding = itemViewHolder.binding
                (binding.descriptionView as TextView).text = accountStatementItem?.remarks
                // Only the exact string "IN" counts as incoming and gets "+ "; "OUT", any other
                // value or null gets "- ".
                val prefix =
                    if (accountStatementItem?.transactionType == "IN") "+ " else "- "
                (binding.priceView as TextView).text =
                    prefix + AppUtils.formatAmount(accountStatementItem?.currencySum)
                (binding.titleView as TextView).setText(accountStatementItem?.docRemittantName)
                (binding.imageView as ImageView).setImageResource(R.drawable.ic_payment_type_other)
            }
        }
    }
}
