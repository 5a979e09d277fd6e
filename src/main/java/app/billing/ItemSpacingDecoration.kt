/*
 * Gives every RecyclerView item the same left and right offsets, and a bottom gap on every item
 * except the last.
 */
package app.billing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(
    private val horizontalSpacing: Int,
    private val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing

        val adapter = parent.adapter
        // With three items, positions 0 and 1 get bottomSpacing and position 2 does not; if there
        // is no adapter, every item gets it.
        val isLastItem = adapter != null && parent.getChildAdapterPosition(view) == adapter.itemCount - 1
        if (!isLastItem) {
            outRect.bottom = bottomSpacing
        }
    }
}
