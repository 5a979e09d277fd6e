/*
 * Shows a fixed list of icon items, each as an icon resource and a name, in one of two layouts
 * chosen by the constructor's viewType. Taps go through RecyclerClickHandler, which receives the
 * adapter and the row position, not the item itself.
 */
package app.payment.create

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.RecyclerClickHandler
import app.icons.IconClickListener
import app.inputfield.RecyclerItemInflater
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.IconItem

class IconAdapter(
    val paymentList: List<IconItem>,
    @JvmField
    val onItemClick: IconClickListener,
    val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = paymentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as IconViewHolder).apply {
            val currentItem = paymentList[position]
            // Every item needs a non-null icon; a null value throws NullPointerException while
            // binding.
            icon.setImageResource(currentItem.icon!!)
            title.text = currentItem.name
            // The handler gets the position captured at bind time, so paymentList should not be
            // reordered without a rebind.
            itemView.setOnClickListener(RecyclerClickHandler(this@IconAdapter, position, 3))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (this.viewType == 1) {
            RecyclerItemInflater.inflateItem(parent as RecyclerView, R.layout.create_category_item, parent, false)
        } else {
            RecyclerItemInflater.inflateItem(parent as RecyclerView, R.layout.create_category_item_vertical, parent, false)
        }
        return IconViewHolder(view)
    }

    class IconViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val icon: ImageView = view.findViewById(R.id.imgView)
        val title: TextView = view.findViewById(R.id.txtTitle)

    }

}
