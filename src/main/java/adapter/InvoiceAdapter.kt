/*
 * Binds each InvoiceItem of dataList by position to an inflated item_confirmation row, its title
 * into the label view and its value into the content view. Rows are recycled, so each bind
 * overwrites both texts.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import az.unibank.mbanking.corporate.R

/** Shows dataList as label/value rows; the caller fills dataList and notifies. */
class InvoiceAdapter : RecyclerView.Adapter<InvoiceAdapter.InvoiceViewHolder>() {
    val dataList = ArrayList<InvoiceItem>()

    override fun getItemCount(): Int = dataList.size

    /**
     * attachToRoot is false because the RecyclerView adds the row itself, while parent still
     * supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InvoiceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_confirmation, parent, false))

    override fun onBindViewHolder(holder: InvoiceViewHolder, position: Int) {
        holder.label.text = dataList[position].title
        holder.content.text = dataList[position].value
    }

    class InvoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation throw when the layout lacks txtLabel or txtContent, instead
         * of failing later during a bind.
         */
        val label: TextView = view.findViewById<TextView>(R.id.txtLabel)!!
        val content: TextView = view.findViewById<TextView>(R.id.txtContent)!!
    }
}
