package databinding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/**
 * Binding of the sender product row (layout_product_selector): noteView is the tappable row,
 * footerView the amount or "account" label, lockBinding the masked number or the prompt, and the
 * account name and branch code lines.
 */
class ProductSelectorBinding(
    private val rootView: View,
    @JvmField val noteView: RelativeLayout,
    @JvmField val footerView: TextView,
    @JvmField val lockBinding: TextView,
    @JvmField val txtAccountName: TextView,
    @JvmField val txtBranchCode: TextView,
    @JvmField val icArrowRight: View
) : ViewBinding {
    /** The tappable row under the name the budget screen uses. */
    @JvmField val rowPrimary: RelativeLayout = noteView

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ProductSelectorBinding(
            view,
            view.findViewById<RelativeLayout>(R.id.productRow)!!,
            view.findViewById<TextView>(R.id.txtAmount)!!,
            view.findViewById<TextView>(R.id.txtNumber)!!,
            view.findViewById<TextView>(R.id.txtAccountName)!!,
            view.findViewById<TextView>(R.id.txtBranchCode)!!,
            view.findViewById<View>(R.id.icArrowRight)!!
        )
    }
}
