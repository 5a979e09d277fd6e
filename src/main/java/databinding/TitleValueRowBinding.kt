package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/**
 * Binding of the included layout_title_value_row: a hidden row with a title (firstView) and a
 * value (secondView).
 */
class TitleValueRowBinding(
    private val rootView: LinearLayout,
    @JvmField val firstView: TextView,
    @JvmField val secondView: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    fun asLinearLayout(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = TitleValueRowBinding(
            view as LinearLayout, view.findViewById<TextView>(R.id.firstView)!!, view.findViewById<TextView>(R.id.secondView)!!
        )
    }
}
