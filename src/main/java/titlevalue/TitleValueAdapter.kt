/*
 * Shows TitleValueModel rows in a RecyclerView, each row binding its title and value into two text
 * views of an inflated item layout. Callers fill the items list directly, and the adapter never
 * notifies itself of changes.
 */
package titlevalue

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitleValueItemBinding as ItemTitleValueBinding

internal class TitleValueAdapter : RecyclerView.Adapter<TitleValueAdapter.ViewHolder>() {

    /**
     * Mutable backing list that the item count and every bind read by position.
     */
    internal val items = arrayListOf<TitleValueModel>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items[position].let {
            holder.binding.apply {
                titleView.text = it.title
                valueView.text = it.value
            }
        }
    }

    // the binding's static inflate method is looked up by name
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            ItemTitleValueBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(
                    null,
                    LayoutInflater.from(parent.context),
                    parent, false
                ) as ItemTitleValueBinding
        )

    /**
     * The binding's rootLayout serves as the row's item view.
     */
    internal class ViewHolder(val binding: ItemTitleValueBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)
}
