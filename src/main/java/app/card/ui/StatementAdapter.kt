/*
 * Feeds a RecyclerView of card statement entries grouped under date headers, choosing the row kind
 * from each ListObject's type field. Type 0 items must be DateObject and fill a header with the
 * date text. Type 1 items must be CardStatementItemObject and fill a row with the destination, a
 * signed amount, the merchant and an icon loaded through Picasso.
 */
package app.card.ui

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.AppUtils
import app.ui.binding.NotificationHeaderBinding
import app.ui.binding.NotificationItemBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.CardStatementItemObject
import az.unibank.mbanking.corporate.data.local.DateObject
import az.unibank.mbanking.corporate.data.local.ListObject
import com.squareup.picasso.Picasso

class StatementAdapter(mList: ArrayList<ListObject>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a public var field so callers can swap the list; the count and the types are read
     * from it on every call.
     */
    @JvmField var items: List<ListObject> = mList

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Types other than 0 and 1 get no binding here, although onCreateViewHolder still gives
        // them a date holder.
        when(getItemViewType(position)) {
            0 -> {
                (items[position] as DateObject).run {
                    with(holder as StatementDateViewHolder) {
                        binding.dateView.text = date
                    }
                }
            }
            1 -> {
                (items[position] as CardStatementItemObject).run {
                    with(holder as StatementItemViewHolder) {
                        // An operationType of exactly Credit gives a leading plus sign, and
                        // anything else, null included, gives a minus, so a debit row reads as a
                        // minus, the formatted amount, a space and the currency.
                        cardStatementItem.run {
                            (binding.descriptionView as TextView).text = destination
                            (binding.priceView as TextView).text = (if (this.operationType == "Credit") "+ " else "- ").plus("${AppUtils.formatAmount(this.amount)} $currency")
                            (binding.titleView as TextView).text = merchant
                            // The icon path is a fixed base plus iconUrl; the fallback drawable
                            // shows while the image loads and again if the load fails.
                            Picasso.get().load("https://online.example/appimg/${iconUrl}")
                                .placeholder(R.drawable.ic_payment_type_other)
                                .error(R.drawable.ic_payment_type_other)
                                .into(binding.imageView as ImageView)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) StatementItemViewHolder(NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView)) else StatementDateViewHolder(NotificationHeaderBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView))
    }

    class StatementItemViewHolder(val binding: NotificationItemBinding) : RecyclerView.ViewHolder(binding.root)

    class StatementDateViewHolder(val binding: NotificationHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
