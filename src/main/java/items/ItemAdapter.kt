package items

import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ItemClickListener

/** A list whose rows report a tap by position (RecyclerClickHandler kind 7). */
abstract class ItemAdapter<VH : RecyclerView.ViewHolder>(
    @JvmField val onClick: ItemClickListener
) : RecyclerView.Adapter<VH>()
