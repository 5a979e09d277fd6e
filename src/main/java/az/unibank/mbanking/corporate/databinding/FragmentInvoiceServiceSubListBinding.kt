/*
 * Binds the search field, list and continue button of the invoice sub-service layout under role
 * names unlike their ids. bind looks up searchView, recyclerView and btnContinue in that order,
 * and the first id not found throws NullPointerException through !!.
 */
package az.unibank.mbanking.corporate.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of fragment_invoice_service_sub_list: toolbarView searches, tabsRef lists the
 * sub-services and pagerView confirms the choice.
 */
class FragmentInvoiceServiceSubListBinding(
    private val rootView: View,
    @JvmField val toolbarView: SearchView,
    @JvmField val tabsRef: RecyclerView,
    @JvmField val pagerView: MaterialButton
) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * Same root as getRoot, typed as View, with no cast.
     */
    fun asConstraintLayout(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentInvoiceServiceSubListBinding(
            view,
            view.findViewById<SearchView>(R.id.searchView)!!,
            view.findViewById<RecyclerView>(R.id.recyclerView)!!,
            view.findViewById<MaterialButton>(R.id.btnContinue)!!
        )

        /**
         * Inflates detached and adds the view to parent only when attachToParent is true and
         * parent is non-null, so bind always gets the layout root.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_invoice_service_sub_list, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
