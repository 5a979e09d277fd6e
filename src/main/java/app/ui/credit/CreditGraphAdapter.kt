/*
 * Shows a flat list of ListObject entries as loan-schedule rows under date headers, choosing the
 * row kind by each entry's type field. getItemViewType returns that type, onCreateViewHolder picks
 * a layout by it, and onBindViewHolder casts the entry to DateObject for type 0 or LoanGraphObject
 * for type 1. Any type other than 1 gets a header holder, but only 0 and 1 are filled in.
 */
package app.ui.credit

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.AppUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.CreditGraphItemBinding
import app.ui.binding.SimpleLinearBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.DateObject
import az.unibank.mbanking.corporate.data.local.ListObject
import az.unibank.mbanking.corporate.data.local.LoanGraphObject

class CreditGraphAdapter(list: ArrayList<ListObject>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val list: List<ListObject> = list

    class CreditGraphHeaderViewHolder(val binding: SimpleLinearBinding) :
        RecyclerView.ViewHolder(binding.root)

    class CreditGraphItemViewHolder(val binding: CreditGraphItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Type 1 inflates item_credit_graph, and every other value gets the header layout. For the
     * header, the LinearLayout root and its txtTitle view are handed to SimpleLinearBinding by
     * hand.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            1 -> CreditGraphItemViewHolder(
                CreditGraphItemBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_credit_graph, parent, false
                    )
                )
            )
            else -> CreditGraphHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_credit_graph_header, parent, false
                ).let { SimpleLinearBinding(it as LinearLayout, it.findViewById<TextView>(R.id.txtTitle)) }
            )
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // The stored type must agree with the entry's concrete class, because the bind step casts
        // by it.
        return list[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType) {
            0 -> {
                // A type-0 entry that is not a DateObject throws ClassCastException here.
                val dateItem = list[position] as DateObject
                (holder as CreditGraphHeaderViewHolder).binding.titleView.text = dateItem.date
            }
            1 -> {
                val item = list[position] as LoanGraphObject
                (holder as CreditGraphItemViewHolder).binding.apply {
                    val graph = item.loanGraphItem
                    // A null or empty fromDate shows blank. Otherwise the string is parsed with
                    // AppUtils.isoDateFormat and reformatted with AppUtils.dateFormat.
                    txtDate.text = if(graph?.fromDate.isNullOrEmpty()) "" else
                        AppUtils.dateFormat.format(AppUtils.isoDateFormat.parse(graph?.fromDate!!)
                    )
                    // When loanGraphItem is null, these four amounts are set to null and show as
                    // empty text.
                    txtEsasBorc.text = graph?.ssudaAmount
                    txtOdenish.text = graph?.finalAmount
                    txtInterest.text = graph?.interestAmount
                    txtQaliq.text = graph?.restAmount
                }
            }
        }
    }
}
