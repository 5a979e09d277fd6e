/*
 * Binds LocationItem rows into the platform simple_list_item_2 layout, with the name on the first
 * line and the address on the second. When a current location is given and the item has both
 * coordinates, the bind computes the straight-line distance, stores it rounded on the item and
 * appends it with the km suffix. Otherwise only the address shows, and item.distance is left as it
 * was.
 */
package az.unibank.mbanking.corporate.ui.other.location

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.LocationItem
import app.ui.click.ItemClickListener

/** Rows of branches, terminals or ATMs; with a known location each row also shows its distance. */
class LocationsAdapter(
    private val items: List<LocationItem>,
    private val location: Location?,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<LocationsAdapter.Holder>() {

    /**
     * Without a location, no row shows or stores a distance.
     */
    constructor(items: List<LocationItem>, listener: ItemClickListener) : this(items, null, listener)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val address: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // Local copies let the null checks smart-cast the coordinates for distanceBetween.
        val lat = item.latitude
        val lon = item.longitude
        holder.address.text = if (location != null && lat != null && lon != null) {
            // With a one-element array, distanceBetween writes only the distance in metres, into
            // result[0].
            val result = FloatArray(1)
            // Rounding example: 1234 m gives 12.34, which rounds to 12 and becomes 1.2 km; 1250 m
            // gives 12.5, which rounds up to 13 and becomes 1.3 km.
            Location.distanceBetween(location.latitude, location.longitude, lat, lon, result)
            // Kept on the item (km, one decimal), which the details screen shows the same way.
            item.distance = Math.round(result[0] / 100f) / 10f
            "${item.address} · ${item.distance}${holder.itemView.context.getString(R.string._km)}"
        } else item.address
        // The position is read at tap time and may be NO_POSITION (-1) for a row being removed.
        holder.itemView.setOnClickListener { listener.onItemClick(holder.adapterPosition) }
    }
}
