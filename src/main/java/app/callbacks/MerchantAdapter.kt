/*
 * Lists merchants with a circular icon and a name, and reports a tapped merchant's id, name and
 * icon through onItemClick. Callers fill the public merchants list directly, and nothing here
 * calls notify, so a caller that changes it must notify the adapter itself. Icons load through
 * Picasso, and CircularImageCallback either rounds the loaded bitmap or falls back to the default
 * image.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.MerchantItem
import com.squareup.picasso.Picasso

class MerchantAdapter(
    private val onItemClick: (Int, String, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val merchants = arrayListOf<MerchantItem>()

    override fun getItemCount(): Int = this.merchants.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        val merchantHolder = holder as MerchantViewHolder
        val item: MerchantItem = merchants[position]

        if (item.icon.isNullOrEmpty()) {
            // Cancels any load still pending for this recycled view, so a slow request for an
            // earlier merchant can't replace the default image.
            Picasso.get().cancelRequest(merchantHolder.imageView)
            merchantHolder.imageView.setImageResource(R.drawable.ic_default)
        } else {
            // Shows the default image while loading and on failure, and scales the image to fill
            // the view before the callback rounds it.
            Picasso.get().load(item.icon)
                .placeholder(R.drawable.ic_default)
                .fit()
                .centerCrop()
                .error(R.drawable.ic_default)
                .into(merchantHolder.imageView, CircularImageCallback(merchantHolder))
        }
        merchantHolder.titleText.text = item.displayName

        merchantHolder.infoLayout.setOnClickListener {
            // id must be non-null, as !! throws on a null id at tap time; a null name or icon is
            // sent as an empty string.
            onItemClick(item.id!!, item.displayName.orEmpty(), item.icon.orEmpty())
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_merchant, parent, false
        )
        return MerchantViewHolder(view)
    }

    class MerchantViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val titleText: TextView = view.findViewById(R.id.txtTitle)
        val infoLayout: ConstraintLayout = view.findViewById(R.id.rltInformation)
    }
}
