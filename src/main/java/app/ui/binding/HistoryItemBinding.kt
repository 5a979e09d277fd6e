package app.ui.binding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** One row of deposite_history_item: the amount and the operation type. */
class HistoryItemBinding(
    @JvmField val rootLayout: RelativeLayout,
    @JvmField val amountView: TextView,
    @JvmField val typeView: TextView
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
