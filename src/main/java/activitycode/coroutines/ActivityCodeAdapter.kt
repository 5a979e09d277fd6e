/*
 * Shows ActivitiesModel entries as radio-button rows in a RecyclerView. The row style is picked by
 * useAlternateLayout when a holder is created: onCreateViewHolder wraps an inflated
 * ItemActivitiesBinding in a CheckableViewHolder or a DisabledViewHolder, and onBindViewHolder
 * branches on that type. Only checkable rows pass the row's code to the two constructor callbacks.
 */
package activitycode.coroutines

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activity.model.ActivitiesModel
import az.unibank.mbanking.corporate.databinding.ItemActivitiesBinding

class ActivityCodeAdapter(
    private val onItemSelect: (String) -> Unit,
    private val onInfoButtonClick: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by position in onBindViewHolder; callers change this list directly and must notify the
     * adapter themselves.
     */
    val items: ArrayList<ActivitiesModel> = ArrayList()

    /**
     * Read only in onCreateViewHolder, not getItemViewType, so a change affects only holders
     * created afterwards.
     */
    var useAlternateLayout: Boolean = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CheckableViewHolder -> {
                val model = items[position]
                holder.bind(model)
                holder.binding2.infoImage.setOnClickListener { onInfoButtonClick(model.code.orEmpty()) }
                // The listener is attached after bind has set isChecked, so that initial state
                // does not call onItemSelect; it then fires on both checking and unchecking.
                holder.binding2.activityCodeRadio.setOnCheckedChangeListener { _, _ ->
                    onItemSelect(model.code.orEmpty())
                }
            }
            is DisabledViewHolder -> {
                val model = items[position]
                holder.bind(model)
                // The radio stays enabled only for the main activity, and a null isMain counts as
                // false.
                holder.binding3.activityCodeRadio.isEnabled = model.isMain ?: false
                holder.binding3.infoImage.visibility = View.GONE
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding is created through its static factory method, looked up by reflection
        return when (useAlternateLayout) {
            true -> DisabledViewHolder(
                ItemActivitiesBinding::class.java
                    .getMethod("a", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemActivitiesBinding,
            )
            false -> CheckableViewHolder(
                ItemActivitiesBinding::class.java
                    .getMethod("a", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemActivitiesBinding,
            )
        }
    }

    abstract class ActivityCodeViewHolder(val binding: ItemActivitiesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: ActivitiesModel) {
            // Takes the holder out of reuse, so each holder serves one position and carries no
            // listener from another row.
            setIsRecyclable(false)
            binding.activityCodeRadio.text = model.code.orEmpty()
            binding.activityCodeRadio.isChecked = model.isMain ?: false
        }
    }

    class CheckableViewHolder(val binding2: ItemActivitiesBinding) : ActivityCodeViewHolder(binding2)

    class DisabledViewHolder(val binding3: ItemActivitiesBinding) : ActivityCodeViewHolder(binding3)
}
