/*
 * Shows request models in a RecyclerView. submitList replaces the backing list and redraws it,
 * onCreateViewHolder inflates one row binding for each holder, and onBindViewHolder fills each row
 * with the contact name, a formatted id, and status text and colors looked up from StatusStyle by
 * the model's status. Tapping a row passes its model to the click handler given at construction.
 */
package app.requests

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.status.StatusStyle
import az.unibank.mbanking.corporate.R
import app.ui.binding.ItemRequestListBinding

class RequestListAdapter(private val clickListener: ItemClickHandler) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val items: ArrayList<RequestModel> = ArrayList()

    override fun getItemCount(): Int = items.size

    /**
     * A null list leaves the adapter empty rather than keeping the old rows. Every call redraws
     * all rows because no diff is computed.
     */
    fun submitList(list: List<RequestModel>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding's static inflate method is looked up by name
        val binding = ItemRequestListBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemRequestListBinding
        return RequestViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates RequestViewHolder.
        holder as RequestViewHolder
        val model = items[position]
        holder.binding.run {
            titleView.text = model.contactPersonName.orEmpty()
            subtitleView.text = root.context.getString(R.string.id_format, model.requestId.orEmpty())
            val status = model.status
            statusView.setText(StatusStyle.textRes(status))
            StatusStyle.applyColorRes(statusView, StatusStyle.colorRes(status))
            statusView.backgroundColorRes = StatusStyle.backgroundColorRes(status)
            statusView.dotColorRes = StatusStyle.colorRes(status)
            // The listener captures this row's model, so a recycled holder gets a fresh listener
            // on each bind.
            root.setOnClickListener { clickListener(model) }
        }
    }

    class RequestViewHolder(
        val binding: ItemRequestListBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
