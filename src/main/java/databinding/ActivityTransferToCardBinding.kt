package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of activity_transfer_to_card: row2Layout is the sender product row, rowLayout the
 * receiver card row; bottomView the amount, toolbarView the purpose, errorView the transfer number,
 * titleView the currency, valueView the date (rootGroup its row), hintView the template switch and
 * primaryButton continue.
 */
class ActivityTransferToCardBinding(
    private val rootView: View,
    @JvmField val guideline: ToolbarRow,
    @JvmField val row2Layout: ProductRow,
    @JvmField val rowLayout: ProductRow,
    @JvmField val bottomView: EditText,
    @JvmField val titleView: TextView,
    @JvmField val toolbarView: EditText,
    @JvmField val errorView: EditText,
    @JvmField val rootGroup: View,
    @JvmField val valueView: TextView,
    @JvmField val hintView: SwitchCompat,
    @JvmField val primaryButton: MaterialButton
) : ViewBinding {
    /** The toolbar and its title. */
    class ToolbarRow(@JvmField val toolbar: Toolbar, @JvmField val secondView: TextView)

    /**
     * A product row: noteView is tapped to pick, lockBinding shows the number or the prompt,
     * footerView the amount or kind, titleView and actionView two detail lines, dateView and
     * headerView the card and account images, typeView the lock mark.
     */
    class ProductRow(
        @JvmField val root: View,
        @JvmField val noteView: View,
        @JvmField val lockBinding: TextView,
        @JvmField val footerView: TextView,
        @JvmField val titleView: TextView,
        @JvmField val actionView: TextView,
        @JvmField val dateView: View,
        @JvmField val headerView: View,
        @JvmField val typeView: View
    ) {
        companion object {
            @JvmStatic
            fun bind(view: View) = ProductRow(
                view,
                view.findViewById<View>(R.id.productRow)!!,
                view.findViewById<TextView>(R.id.txtNumber)!!,
                view.findViewById<TextView>(R.id.txtAmount)!!,
                view.findViewById<TextView>(R.id.txtAccountName)!!,
                view.findViewById<TextView>(R.id.txtBranchCode)!!,
                view.findViewById<View>(R.id.cardImgLayout)!!,
                view.findViewById<View>(R.id.accountImgLayout)!!,
                view.findViewById<View>(R.id.imgLock)!!
            )
        }
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityTransferToCardBinding(
            view,
            ToolbarRow(view.findViewById<Toolbar>(R.id.toolbar)!!, view.findViewById<TextView>(R.id.title)!!),
            ProductRow.bind(view.findViewById<View>(R.id.lytSender)!!),
            ProductRow.bind(view.findViewById<View>(R.id.lytReceiver)!!),
            view.findViewById<EditText>(R.id.txtTransferAmount)!!,
            view.findViewById<TextView>(R.id.currency)!!,
            view.findViewById<EditText>(R.id.txtPurpose)!!,
            view.findViewById<EditText>(R.id.paymentNumber)!!,
            view.findViewById<View>(R.id.dateRL)!!,
            view.findViewById<TextView>(R.id.selectedDate)!!,
            view.findViewById<SwitchCompat>(R.id.templateSwitch)!!,
            view.findViewById<MaterialButton>(R.id.btnContinue)!!
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_transfer_to_card, null, false))
    }
}
