package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of the included layout_empty_statement: the "no operations" view under a statement list.
 */
class EmptyStatementBinding(private val rootView: LinearLayout) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = EmptyStatementBinding(view as LinearLayout)
    }
}
