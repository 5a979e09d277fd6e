/*
 * Gives each RecyclerView item a bottom gap; bottomSpacing is a dimension resource id, turned into
 * pixels on every offset query.
 */
package app.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = view.context.resources.getDimensionPixelSize(bottomSpacing)
    }
}
