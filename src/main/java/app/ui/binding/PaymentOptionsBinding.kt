/*
 * Holds typed references to the views of the invoice payment options screen, gathered by bind from
 * a view that is already inflated. bind looks up every id under the given root with findViewById
 * and the !! operator, so one missing id throws NullPointerException and no binding is produced.
 * The three views of the important-information box are grouped into the nested ImportantInfo
 * holder. getRoot hands back the same view that bind received, and the caller inflates the layout
 * before calling bind.
 */
package app.ui.binding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.custom.CheckboxView
import com.google.android.material.button.MaterialButton

/**
 * Binding of fragment_payment_invoice_options. In the source block, txtAmount shows the amount,
 * txtNumber the number, txtAccountName the name or branch, accountImgLayout and cardImgLayout the
 * account and card images; txtCommission is the commission and txtTotal the total.
 */
class PaymentOptionsBinding(
    private val rootView: View,
    @JvmField val title: TextView,
    @JvmField val subscriberName: TextView,
    @JvmField val description: TextView,
    @JvmField val invoiceName: TextView,
    @JvmField val invoiceDetail: TextView,
    @JvmField val deptCheckBox: CheckboxView<Any>,
    @JvmField val paymentAmountEditText: EditText,
    @JvmField val additionalTitle: TextView,
    @JvmField val amountPayable: TextView,
    @JvmField val container: View,
    @JvmField val btnContinue: MaterialButton,
    @JvmField val accountImgLayout: View,
    @JvmField val cardImgLayout: View,
    @JvmField val txtCommission: TextView,
    @JvmField val txtTotal: TextView,
    @JvmField val txtAccountName: TextView,
    @JvmField val txtNumber: TextView,
    @JvmField val txtAmount: TextView,
    @JvmField val additionalLayout: View,
    @JvmField val additionalInfo: RecyclerView,
    @JvmField val subscriberText: TextView,
    @JvmField val descriptionText: TextView,
    @JvmField val information: TextView,
    @JvmField val importantInfo: ImportantInfo
) : ViewBinding {
    /** The important-information box shown for mortgage insurance payments. */
    class ImportantInfo(@JvmField val container: View, @JvmField val infoTitle: View, @JvmField val infoDescription: View)

    /**
     * Returns exactly the view passed to bind; there is no cast, so a root of any View type is
     * accepted.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Lookups run in argument order, and each one searches the whole tree under view, view
         * itself included, returning the first match in traversal order. The type argument of
         * CheckboxView<Any> is erased, so only the raw CheckboxView class is checked at run time.
         */
        @JvmStatic
        fun bind(view: View) = PaymentOptionsBinding(
            view,
            view.findViewById<TextView>(R.id.title)!!,
            view.findViewById<TextView>(R.id.subscriberName)!!,
            view.findViewById<TextView>(R.id.description)!!,
            view.findViewById<TextView>(R.id.invoiceName)!!,
            view.findViewById<TextView>(R.id.invoiceDetail)!!,
            view.findViewById<CheckboxView<Any>>(R.id.deptCheckBox)!!,
            view.findViewById<EditText>(R.id.paymentAmountEditText)!!,
            view.findViewById<TextView>(R.id.additionalTitle)!!,
            view.findViewById<TextView>(R.id.amountPayable)!!,
            view.findViewById<View>(R.id.container)!!,
            view.findViewById<MaterialButton>(R.id.btnContinue)!!,
            view.findViewById<View>(R.id.accountImgLayout)!!,
            view.findViewById<View>(R.id.cardImgLayout)!!,
            view.findViewById<TextView>(R.id.txtCommission)!!,
            view.findViewById<TextView>(R.id.txtTotal)!!,
            view.findViewById<TextView>(R.id.txtAccountName)!!,
            view.findViewById<TextView>(R.id.txtNumber)!!,
            view.findViewById<TextView>(R.id.txtAmount)!!,
            view.findViewById<View>(R.id.additionalLayout)!!,
            view.findViewById<RecyclerView>(R.id.additionalInfo)!!,
            view.findViewById<TextView>(R.id.subscriberText)!!,
            view.findViewById<TextView>(R.id.descriptionText)!!,
            view.findViewById<TextView>(R.id.information)!!,
            ImportantInfo(
                view.findViewById<View>(R.id.importantInfo)!!,
                view.findViewById<View>(R.id.infoTitle)!!,
                view.findViewById<View>(R.id.infoDescription)!!
            )
        )
    }
}
