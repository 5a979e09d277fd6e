/*
 * Binds the list and search views of the invoice service list layout; bind resolves both by id
 * with !!, so a layout lacking either throws NullPointerException.
 */
package az.unibank.mbanking.corporate.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/**
 * Binding of fragment_invoice_service_list: firstView lists the services, secondView searches them.
 */
class FragmentInvoiceServiceListBinding(
    private val rootView: View,
    @JvmField val firstView: RecyclerView,
    @JvmField val secondView: SearchView
) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * Returns the same root as getRoot, typed as View and not cast.
     */
    fun asConstraintLayout(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentInvoiceServiceListBinding(
            view,
            view.findViewById<RecyclerView>(R.id.recyclerView)!!,
            view.findViewById<SearchView>(R.id.searchView)!!
        )

        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_invoice_service_list, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
