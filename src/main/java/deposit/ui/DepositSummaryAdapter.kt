/*
 * Renders one row per DepositItem from the deposit header layout. onCreateViewHolder inflates the
 * layout, fails fast if any required child view is absent, and wraps the found text views in a
 * RowBinding. onBindViewHolder then writes the formatted amount with curNo, percentAccId and
 * typeDog into that binding's labels.
 */
package deposit.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.RowBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.DepositItem

class DepositSummaryAdapter(paymentList: ArrayList<DepositItem>) : RecyclerView.Adapter<DepositSummaryAdapter.ViewHolder>() {

    val items: List<DepositItem> = paymentList

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val t = holder.t
        // The amount is formatted with two decimals in the default locale. For example, an
        // agreAmount of 1500.5 becomes "1500.50", followed by a space and curNo.
        t.accountNameLabel.text = "%.2f".format(item.agreAmount) + " " + item.curNo
        // amountLabel receives percentAccId, not an amount.
        t.amountLabel.text = item.percentAccId
        t.numberLabel.text = item.typeDog
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.deposite_header_item, parent, false)
        // Every required child view is checked; the first missing one is reported
        ViewBindings.findChildViewById<ImageView>(view, R.id.btnRight)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnRight))
        // The results of the btnRight, cardImg and imgView lookups are discarded. These checks
        // only verify that the views are present.
        ViewBindings.findChildViewById<CardView>(view, R.id.cardImg)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cardImg))
        // A root that is not a RelativeLayout throws ClassCastException.
        val layout = view as RelativeLayout
        ViewBindings.findChildViewById<ImageView>(view, R.id.imgView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imgView))
        val amountView = ViewBindings.findChildViewById<TextView>(view, R.id.txtAmount)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtAmount))
        val numberView = ViewBindings.findChildViewById<TextView>(view, R.id.txtNumber)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtNumber))
        val typeView = ViewBindings.findChildViewById<TextView>(view, R.id.txtType)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtType))
        // The same root layout is passed for both of the first two arguments.
        val t = RowBinding(layout, layout, amountView, numberView, typeView, 0)
        return ViewHolder(t)
    }

    class ViewHolder(val t: RowBinding) : RecyclerView.ViewHolder(t.rootRow)
}
