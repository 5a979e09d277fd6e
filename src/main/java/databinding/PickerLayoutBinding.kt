package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/**
 * Binding of activity_account_picker, in two shapes: the screen (recyclerView, the included
 * toolbar as toolbarView, txtEmpty, txtLabel) built by the activity, and the included
 * layout_picker_toolbar (toolbar, txtTitle) built by bind.
 */
class PickerLayoutBinding private constructor(
    private val rootView: View,
    @JvmField val recyclerView: RecyclerView?,
    @JvmField val toolbarView: Any?,
    @JvmField val txtEmpty: TextView?,
    @JvmField val txtLabel: TextView?,
    @JvmField val toolbar: Toolbar?,
    @JvmField val txtTitle: TextView?
) : ViewBinding {
    constructor(root: LinearLayout, recyclerView: RecyclerView, toolbarView: PickerLayoutBinding, txtEmpty: TextView, txtLabel: TextView, kind: Int) :
        this(root, recyclerView, toolbarView, txtEmpty, txtLabel, null, null)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = PickerLayoutBinding(
            view, null, null, null, null, view as Toolbar, view.findViewById<TextView>(R.id.txtTitle)
        )
    }
}
