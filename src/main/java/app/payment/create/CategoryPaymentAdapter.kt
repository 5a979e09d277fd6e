/*
 * Displays payment categories in a RecyclerView, each row showing a remotely loaded icon and a
 * display name, and passes taps back to the caller through onItemClick. The constructor's viewType
 * picks one layout for every row. setData replaces categoryList in full and triggers a full
 * rebind, and onBindViewHolder reads that same list by position.
 */
package app.payment.create

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.inputfield.RecyclerItemInflater
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.CategoryPaymentItem
import com.squareup.picasso.Picasso

class CategoryPaymentAdapter(
    val viewType: Int,
    val onItemClick: (CategoryPaymentItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled through setData, or from outside by a caller that then notifies the adapter.
     */
    val categoryList = ArrayList<CategoryPaymentItem>()

    /**
     * Replaces rather than appends, so an empty list clears the screen; notifyDataSetChanged makes
     * every visible row rebind.
     */
    fun setData(list: List<CategoryPaymentItem>) {
        categoryList.clear()
        categoryList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categoryList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).apply {
            val currentItem = categoryList[position]
            // Picasso loads the icon asynchronously, and ic_default shows both while loading and
            // when loading fails.
            Picasso.get().load(currentItem.icon)
                .placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(icon, null)
            title.text = currentItem.displayName
            // The listener captures this row's item, so when a recycled holder is bound again its
            // listener is replaced with one for the new item.
            itemView.setOnClickListener {
                onItemClick.invoke(currentItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // this.viewType is the constructor value, not the parameter RecyclerView passes in; only 1
        // selects create_category_item, and any other value gives the vertical layout.
        val view = if (this.viewType == 1) {
            RecyclerItemInflater.inflateItem(parent as RecyclerView, R.layout.create_category_item, parent, false)
        } else {
            RecyclerItemInflater.inflateItem(parent as RecyclerView, R.layout.create_category_item_vertical, parent, false)
        }
        return CategoryViewHolder(view)
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val icon: ImageView = view.findViewById(R.id.imgView)
        val title: TextView = view.findViewById(R.id.txtTitle)

        companion object {
            const val defaultIndex = 0
        }

    }

}
