package app.listener

import android.view.View

/** A tap on a list row, reported with the tapped view and its position. */
interface ViewItemClickListener {
    fun onItemClick(view: View, position: Int)

    fun onNothingSelected()

    /** The adapters' click handlers call this name. */
    fun onClick(view: View, position: Int) = onItemClick(view, position)
}
