/*
 * Wraps an already inflated LinearLayout and its two RecyclerViews. bind casts the view and finds
 * the lists by R.id.recyclerViewCategories and R.id.recyclerViewTransfers. It throws
 * ClassCastException for a root of another type and a NullPointerException for a missing list.
 */
package az.unibank.mbanking.corporate.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/**
 * Binding of fragment_create_new: firstView lists the payment categories, secondView the four
 * transfer tiles.
 */
class FragmentCreateNewBinding(
    private val rootView: LinearLayout,
    @JvmField val firstView: RecyclerView,
    @JvmField val secondView: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /**
     * Returns the same object as getRoot, already typed as LinearLayout.
     */
    fun asLinearLayout(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentCreateNewBinding(
            view as LinearLayout,
            view.findViewById<RecyclerView>(R.id.recyclerViewCategories)!!,
            view.findViewById<RecyclerView>(R.id.recyclerViewTransfers)!!
        )
    }
}
