package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/**
 * Binding of the included layout_date_interval: the "from" and "to" boxes with their date texts.
 * fromDateCard and toDateCard are the boxes under the names the account screen uses.
 */
class DateIntervalBinding(
    private val rootView: View,
    @JvmField val fromDateBox: View,
    @JvmField val fromDateView: TextView,
    @JvmField val toDateBoxView: View,
    @JvmField val toDateView: TextView
) : ViewBinding {
    @JvmField val fromDateCard: View = fromDateBox
    @JvmField val toDateCard: View = toDateBoxView

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = DateIntervalBinding(
            view,
            view.findViewById<View>(R.id.fromDateBox)!!,
            view.findViewById<TextView>(R.id.fromDateView)!!,
            view.findViewById<View>(R.id.toDateBoxView)!!,
            view.findViewById<TextView>(R.id.toDateView)!!
        )
    }
}
