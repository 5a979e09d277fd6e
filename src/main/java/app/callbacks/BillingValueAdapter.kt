/*
 * Shows billing parameter values as a clickable list of labels, backed by two lists: allValues
 * holds every value, and filteredValues is what is displayed. filteredValues starts empty and is
 * replaced by each BillingValueFilter result. An empty filter pass after allValues is filled
 * therefore makes every value appear.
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
import az.unibank.mbanking.corporate.data.model.BillingParameterValue
import java.util.ArrayList

class BillingValueAdapter(
    private val onClick: (billingValue: BillingParameterValue) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {

    val allValues = ArrayList<BillingParameterValue>()
    var filteredValues = ArrayList<BillingParameterValue>()
    private val filter = BillingValueFilter(this)

    override fun getItemCount(): Int = filteredValues.size

    override fun getFilter(): Filter = filter

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TitleViewHolder).let {
            // Positions index filteredValues, matching getItemCount, so a click reports the value
            // from the current filtered view.
            val value = filteredValues[position]

            it.titleView.text = value.label

            it.itemView.setOnClickListener { _ ->
                onClick(value)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder =
        TitleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_title_arrow, parent,
                false)
        )

    /**
     * Every holder bound by this adapter must be this type, because onBindViewHolder casts to it.
     */
    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.txtTitle)

        companion object {
            const val viewType = 0
        }
    }
}
