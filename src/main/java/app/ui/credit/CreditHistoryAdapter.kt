/*
 * Lists CreditHistoryItem payments, one row each: a formatted paid date, amounts followed by
 * curCode, and a penalty row only when there is a penalty. The caller replaces history as a whole.
 * The view holder finds its views by id once, and onBindViewHolder fills them on each bind.
 */
package app.ui.credit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.AppUtils
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.CreditHistoryItem
import java.text.SimpleDateFormat
import java.util.Locale

class CreditHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Empty by default, so getItemCount is 0 until a list is assigned. Assigning a list does not
     * redraw by itself, so the caller must also notify the adapter.
     */
    var history: List<CreditHistoryItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CreditHistoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_credit_history, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = history[position]
        (holder as CreditHistoryViewHolder).apply {
            // A null or empty paiddate gives blank text. Otherwise the ISO string is parsed and
            // shown as two-digit day, full month name and four-digit year in the device locale,
            // using a new formatter on every bind.
            dateText.text = if (item.paiddate.isNullOrEmpty())
                "" else
                    SimpleDateFormat(
                        "dd MMMM yyyy",
                        Locale.getDefault()
                    ).format(
                        AppUtils.isoDateFormat.parse(item.paiddate)
                    )
            // String templates print a null amount or currency as the word "null".
            paymentText.text = "${item.finalamount} ${item.curCode}"
            mainDebtText.text = "${item.ssudamount} ${item.curCode}"
            interestText.text = "${item.interestrate} ${item.curCode}"
            penaltyText.text = "${item.penalty} ${item.curCode}"

            // A null penalty or exactly 0.0 hides the row, and any other value, negatives
            // included, shows it.
            if (item.penalty != null && item.penalty != 0.0) penaltyLayout.visibility =
                View.VISIBLE else penaltyLayout.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return history.size
    }

    class CreditHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each !! throws if item_credit_history lacks that id.
         */
        val dateText: TextView = view.findViewById(R.id.date)!!
        val paymentText: TextView = view.findViewById(R.id.paymentPrice)!!
        val mainDebtText: TextView = view.findViewById(R.id.mainDebt)!!
        val interestText: TextView = view.findViewById(R.id.interestDebt)!!
        val penaltyText: TextView = view.findViewById(R.id.penalty)!!
        val penaltyLayout: LinearLayout = view.findViewById(R.id.penaltyLayout)!!
    }
}
