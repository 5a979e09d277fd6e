/*
 * Holds typed views of the account transfer screen. inflate builds the layout with no parent and
 * passes it to bind, which looks up every view with findViewById and !!, so any missing id throws
 * NullPointerException. The toolbar pair and the sender and receiver rows are grouped into
 * ToolbarRow and ProductRow holders, and ProductRow.bind binds each row against its own subtree.
 * Besides the constructor fields, the class exposes second names for several of the same view
 * objects. These are set once during construction and are read-only, so using either name acts on
 * the same view.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of activity_transfer_to_account. amountInput, descriptionInput, internalIdInput and
 * saveAsTemplateCheckBox are the listeners' names for txtTransferAmount, txtPurpose, txtDocNumber
 * and templateSwitch; accountNumber and accountName those of receiverET and receiverNameET.
 */
class TransferBinding(
    private val rootView: View,
    @JvmField val toolbar: ToolbarRow,
    @JvmField val horizontalScrollView: HorizontalScrollView,
    @JvmField val radio: RadioGroup,
    @JvmField val lytSender: ProductRow,
    @JvmField val lytReceiver: ProductRow,
    @JvmField val receiverTitle: TextView,
    @JvmField val receiverET: EditText,
    @JvmField val receiverNameTV: TextView,
    @JvmField val receiverNameET: TextView,
    @JvmField val receiverSectionTitle: TextView,
    @JvmField val txtTransferAmount: EditText,
    @JvmField val currency: TextView,
    @JvmField val txtPurpose: EditText,
    @JvmField val txtDocNumber: EditText,
    @JvmField val dateRL: View,
    @JvmField val selectedDate: TextView,
    @JvmField val templateSwitch: SwitchCompat,
    @JvmField val btnConfirm: MaterialButton
) : ViewBinding {
    /**
     * Initialised from the constructor parameters while the object is built, so each alias is the
     * very object of its primary field and cannot later point elsewhere.
     */
    @JvmField val amountInput: EditText = txtTransferAmount
    @JvmField val descriptionInput: EditText = txtPurpose
    @JvmField val internalIdInput: EditText = txtDocNumber
    @JvmField val saveAsTemplateCheckBox: SwitchCompat = templateSwitch
    @JvmField val accountNumber: EditText = receiverET
    @JvmField val accountName: TextView = receiverNameET

    // The type switch's names in CheckedChangeListener: the two buttons of radio, the scrolling
    // row, the outer-transfer receiver views (second type), the inner-transfer receiver title and
    // row (first type), and the sender row.
    @JvmField val firstTypeButton: RadioButton = radio.findViewById(R.id.radioInner)
    /**
     * Searched only within radio's subtree during construction, so both buttons must be
     * descendants of the radio group, not merely of the screen root.
     */
    @JvmField val secondTypeButton: RadioButton = radio.findViewById(R.id.radioOuter)
    @JvmField val scrollView: HorizontalScrollView = horizontalScrollView
    @JvmField val secondTypeHeader: TextView = receiverTitle
    /**
     * receiverET is now reachable as receiverET, accountNumber and secondTypeSection, and
     * receiverNameET as receiverNameET, accountName and secondTypeFooter; each triple is one view.
     */
    @JvmField val secondTypeSection: EditText = receiverET
    @JvmField val secondTypeBody: TextView = receiverNameTV
    @JvmField val secondTypeFooter: TextView = receiverNameET
    @JvmField val firstTypeContainer: TextView = receiverSectionTitle
    /**
     * These reuse the ProductRow holders themselves, so a row's inner views are reached through
     * either name.
     */
    @JvmField val firstTypeLayout: ProductRow = lytReceiver
    @JvmField val productLayout: ProductRow = lytSender

    /** The toolbar (root) and its title (secondView). */
    class ToolbarRow(@JvmField val root: View, @JvmField val secondView: TextView)

    /**
     * A product row: noteView is tapped to pick, lockBinding shows the number or the prompt,
     * footerView the amount or kind, then the name and branch lines and the card/account images.
     */
    class ProductRow(
        @JvmField val root: View,
        @JvmField val noteView: View,
        @JvmField val lockBinding: TextView,
        @JvmField val footerView: TextView,
        @JvmField val txtAccountName: TextView,
        @JvmField val txtBranchCode: TextView,
        @JvmField val cardImgLayout: View,
        @JvmField val accountImgLayout: View
    ) {
        /** CheckedChangeListener's names for footerView and lockBinding. */
        @JvmField val titleView: TextView = footerView
        /**
         * titleView is therefore the txtAmount view and subtitleView the txtNumber view.
         */
        @JvmField val subtitleView: TextView = lockBinding

        companion object {
            /**
             * Searches only inside the given row, so the sender and receiver rows, which look up
             * the same ids, each resolve to their own views. Searching from the screen root would
             * return the same match for both rows.
             */
            @JvmStatic
            fun bind(view: View) = ProductRow(
                view,
                view.findViewById<View>(R.id.productRow)!!,
                view.findViewById<TextView>(R.id.txtNumber)!!,
                view.findViewById<TextView>(R.id.txtAmount)!!,
                view.findViewById<TextView>(R.id.txtAccountName)!!,
                view.findViewById<TextView>(R.id.txtBranchCode)!!,
                view.findViewById<View>(R.id.cardImgLayout)!!,
                view.findViewById<View>(R.id.accountImgLayout)!!
            )
        }
    }

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The toolbar title is looked up from the screen root, not from the toolbar view, so the
         * first view with id title anywhere in the tree is taken.
         */
        @JvmStatic
        fun bind(view: View) = TransferBinding(
            view,
            ToolbarRow(view.findViewById<View>(R.id.toolbar)!!, view.findViewById<TextView>(R.id.title)!!),
            view.findViewById<HorizontalScrollView>(R.id.horizontalScrollView)!!,
            view.findViewById<RadioGroup>(R.id.radio)!!,
            ProductRow.bind(view.findViewById<View>(R.id.lytSender)!!),
            ProductRow.bind(view.findViewById<View>(R.id.lytReceiver)!!),
            view.findViewById<TextView>(R.id.receiverTitle)!!,
            view.findViewById<EditText>(R.id.receiverET)!!,
            view.findViewById<TextView>(R.id.receiverNameTV)!!,
            view.findViewById<TextView>(R.id.receiverNameET)!!,
            view.findViewById<TextView>(R.id.receiverSectionTitle)!!,
            view.findViewById<EditText>(R.id.txtTransferAmount)!!,
            view.findViewById<TextView>(R.id.currency)!!,
            view.findViewById<EditText>(R.id.txtPurpose)!!,
            view.findViewById<EditText>(R.id.txtDocNumber)!!,
            view.findViewById<View>(R.id.dateRL)!!,
            view.findViewById<TextView>(R.id.selectedDate)!!,
            view.findViewById<SwitchCompat>(R.id.templateSwitch)!!,
            view.findViewById<MaterialButton>(R.id.btnConfirm)!!
        )

        /**
         * Inflates with no parent and without attaching, then binds; the caller attaches the root,
         * for example through setContentView.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_transfer_to_account, null, false))
    }
}
