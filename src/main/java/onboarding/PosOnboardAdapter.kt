/*
 * Shows PosOnboardUiModel tiles by binding their resource ids into an icon and three text views,
 * and reports taps through the settable onItemClick lambda. Lists reach it through ListAdapter
 * submission. PosOnboardDiffCallback decides which tiles are kept, moved or changed.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import az.unibank.mbanking.corporate.databinding.ItemPosOnboardBinding

class PosOnboardAdapter: ListAdapter<PosOnboardUiModel, RecyclerView.ViewHolder>(PosOnboardDiffCallback) {

    var onItemClick: ((PosOnboardUiModel) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as PosOnboardViewHolder
        val data = getItem(position)
        // onItemClick is read at tap time, so it can be set after binding, and while it is null
        // taps do nothing. The lambda captures the item from this bind.
        holder.itemView.setOnClickListener { onItemClick?.invoke(data) }
        item.binding.headerView.setImageResource(data.itemIconResId)
        item.binding.labelView.setText(data.contentResId)
        item.binding.extraView.setText(data.titleResId)
        item.binding.footerView.setText(data.subTitleResId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder  =
        PosOnboardViewHolder(
            binding = ItemPosOnboardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )

    inner class PosOnboardViewHolder(
        val binding: ItemPosOnboardBinding
    ) : RecyclerView.ViewHolder(binding.root)

    object PosOnboardDiffCallback : DiffUtil.ItemCallback<PosOnboardUiModel>() {
        override fun areItemsTheSame(
            oldItem: PosOnboardUiModel,
            newItem: PosOnboardUiModel
        ): Boolean =
            oldItem.titleResId == newItem.titleResId

        override fun areContentsTheSame(
            oldItem: PosOnboardUiModel,
            newItem: PosOnboardUiModel
        ): Boolean =
            oldItem == newItem

    }
}
