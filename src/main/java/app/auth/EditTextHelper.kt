package app.auth

import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ItemClickListener

/** A list whose rows report a tap by position (RecyclerClickHandler kind 0). */
abstract class EditTextHelper<VH : RecyclerView.ViewHolder>(
    @JvmField val onClick: ItemClickListener
) : RecyclerView.Adapter<VH>()
