/*
 * Shows payment templates in a RecyclerView, one row per entry of the public items list, with the
 * formatted amount, template name and company name. Rows are inflated from one fixed layout. A tap
 * on a row hands that template's id and name to the callback given at construction.
 */
package app.payments.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.AppUtils
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.PaymentTemplateItem

class PaymentTemplateAdapter(private val onClick: (templateId: String?, name: String?) -> Unit) :
    RecyclerView.Adapter<PaymentTemplateAdapter.TemplateViewHolder>() {

    var items: List<PaymentTemplateItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val item = items[position]

        holder.amountText.text = AppUtils.formatAmount(item.amount)
        holder.nameText.text = item.templateName?.let {
            // Upper-cases only the first character, so "rent due" becomes "Rent due". An empty
            // name stays empty, and a null name leaves the text null.
            if (it.isNotEmpty()) it[0].uppercase() + it.substring(1) else it
        }
        holder.merchantText.text = item.companyName?.let {
            if (it.isNotEmpty()) it[0].uppercase() + it.substring(1) else it
        }

        // The listener is reset on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            onClick(item.tempId, item.templateName)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.template_payments_item, parent, false
        )
        return TemplateViewHolder(view)
    }

    class TemplateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout that lacks any of these three ids fail when the holder is created
         * rather than during binding.
         */
        val amountText: TextView = view.findViewById(R.id.txtAmount)!!
        val nameText: TextView = view.findViewById(R.id.txtName)!!
        val merchantText: TextView = view.findViewById(R.id.txtMerchant)!!
    }
}
