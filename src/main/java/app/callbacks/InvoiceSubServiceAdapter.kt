/*
 * Shows prepaid sub-services as a single-choice checkbox list that a text filter can narrow.
 * setServices loads the full set into allServices, copies it into filteredList, and sets the
 * checked row; rows are always bound from filteredList. ServiceFilter searches allServices,
 * replaces filteredList and refreshes the rows. A row tap stores its position, rebinds every row
 * so only that one is checked, and passes the service to onItemClick.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.PaymentOptionsResponse

class InvoiceSubServiceAdapter(
    @JvmField val onItemClick: (PaymentOptionsResponse.PrePaidService) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    val allServices = arrayListOf<PaymentOptionsResponse.PrePaidService>()
    var filteredList = arrayListOf<PaymentOptionsResponse.PrePaidService>()
    @JvmField var selectedPosition: Int = RecyclerView.NO_POSITION
    private val filter = ServiceFilter(this)

    fun setServices(services: List<PaymentOptionsResponse.PrePaidService>?, selectedIndex: Int?) {
        allServices.clear()
        services?.let { allServices.addAll(it) }
        // A separate list, so filtering replaces only the shown rows while allServices keeps the
        // full set that ServiceFilter searches.
        filteredList = ArrayList(allServices)
        // A null index becomes NO_POSITION (-1), which equals no row position, so no box starts
        // checked.
        selectedPosition = selectedIndex ?: RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = this.filteredList.size

    override fun getFilter(): Filter = filter

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val subServiceHolder = holder as SubServiceViewHolder
        val data = filteredList[position]
        // Set on every bind because holders are recycled, so a reused row could otherwise keep
        // another row's tick.
        subServiceHolder.checkBox.isChecked = selectedPosition == position
        // For example, code "A1" and description "Water" give "A1 - Water".
        val description: String = data.code + " - " + data.description
        subServiceHolder.contentView.text = description
        // Remember the chosen row and report the chosen service
        subServiceHolder.itemView.setOnClickListener {
            // position is the one captured at this bind, and it indexes filteredList as it was
            // then.
            selectedPosition = position
            subServiceHolder.checkBox.isChecked = true
            // Rebinds every row, so the box that was ticked before is cleared by the check above.
            notifyDataSetChanged()
            onItemClick(data)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_invoice_sub_service, parent, false
        )
        return SubServiceViewHolder(view)
    }

    class SubServiceViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        val contentView: TextView = view.findViewById(R.id.content)
        @JvmField
        val checkBox: CheckBox = view.findViewById(R.id.check)
    }
}
