/*
 * Lists unused prepaid services as clickable rows showing code and description, with search
 * through UnusedServiceFilter. setServices replaces allServices and resets filteredServices to a
 * full copy, so the list shows everything until a filter result arrives. Filtering always reads
 * allServices, so each new search starts from the full set rather than from the previous result.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.PaymentOptionsResponse
import java.util.ArrayList

class UnusedServiceAdapter(
    private val onClick: (service: PaymentOptionsResponse.UnUsedPrePaidService) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {

    val allServices =
        ArrayList<PaymentOptionsResponse.UnUsedPrePaidService>()
    /**
     * Set by setServices and replaced by each published filter result.
     */
    var filteredServices =
        ArrayList<PaymentOptionsResponse.UnUsedPrePaidService>()
    private val filter = UnusedServiceFilter(this)

    fun setServices(services: List<PaymentOptionsResponse.UnUsedPrePaidService>?) {
        // A null list clears the adapter and leaves zero rows.
        allServices.clear()
        services?.let { allServices.addAll(it) }
        // A separate copy, so filteredServices is never the same list object as allServices.
        filteredServices = ArrayList(allServices)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filteredServices.size

    override fun getFilter(): Filter = filter

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ServiceViewHolder).let {
            val service = filteredServices[position]
            // Row text is the code and description joined by one space; for example, code 12 with
            // description Water gives "12 Water".
            it.contentView.text = "${service.code} ${service.description}"

            it.itemView.setOnClickListener { _ ->
                onClick(service)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder =
        ServiceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_invoice_service, parent, false)
        )

    class ServiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val viewType = 0
        }

        val contentView: TextView = view.findViewById(R.id.content)
    }
}
