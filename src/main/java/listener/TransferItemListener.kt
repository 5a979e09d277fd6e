package listener

import app.icons.IconClickListener

/** The create screen's transfer tiles: a tap on a tile arrives as onItemClick(position). */
interface TransferItemListener : IconClickListener {
    fun onItemClick(position: Int)

    override fun onClick(position: Int) = onItemClick(position)
}
