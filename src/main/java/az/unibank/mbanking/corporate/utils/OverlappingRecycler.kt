/*
 * RecyclerView that reports no overlapping rendering, so alpha is applied to each draw directly
 * instead of through an offscreen layer.
 */
package az.unibank.mbanking.corporate.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class OverlappingRecycler(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
    override fun hasOverlappingRendering(): Boolean { return false }

}
