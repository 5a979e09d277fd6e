package databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/**
 * Binding of the included layout_title_toolbar: a toolbar with a back arrow (imgBack), a line
 * (secondView) and a second line (thirdView).
 */
class ToolbarTitleBinding(
    private val rootView: Toolbar,
    @JvmField val secondView: TextView,
    @JvmField val thirdView: TextView
) : ViewBinding {
    /** The toolbar itself, under the name the card screen uses. */
    @JvmField val toolbar: Toolbar = rootView

    override fun getRoot(): Toolbar = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ToolbarTitleBinding(
            view as Toolbar, view.findViewById<TextView>(R.id.secondView)!!, view.findViewById<TextView>(R.id.thirdView)!!
        )
    }
}
