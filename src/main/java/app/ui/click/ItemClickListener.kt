package app.ui.click

/** A tap on a list row, reported by its position. */
interface ItemClickListener {
    fun onItemClick(position: Int)

    /** The adapters' click handlers call this name. */
    fun onClick(position: Int) = onItemClick(position)
}
