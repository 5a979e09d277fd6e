/*
 * Gathers the budget-transfer form's views into one object. These are two product rows, the budget
 * level and classification pickers, several text inputs, the date row, the template switch and the
 * submit button. bind resolves each view by id in argument order, binds each product row include
 * through ProductSelectorBinding, and throws NullPointerException at the first missing id. The
 * class then exposes seven of these views a second time under positional names.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of fragment_transfer_to_budget. The Java listeners name the inputs by position:
 * inputPrimary is the receiver name, inputSecondary the internal id, inputThird the purpose,
 * inputFourth the amount, inputFifth the tax id, statusLabel the date and toggleSwitch the
 * template switch.
 */
class ScreenBinding(
    private val rootView: View,
    @JvmField val selectProduct: ProductSelectorBinding,
    @JvmField val selectReceiverProduct: ProductSelectorBinding,
    @JvmField val budgetLevelCodeRL: View,
    @JvmField val budgetLevelTextView: TextView,
    @JvmField val budgetClassificationCodeRL: View,
    @JvmField val budgetClassificationTextView: TextView,
    @JvmField val accountHolderNameTitle: TextView,
    @JvmField val accountHolderNameET: EditText,
    @JvmField val voenTV: TextView,
    @JvmField val voenET: EditText,
    @JvmField val txtTransferAmount: EditText,
    @JvmField val currency: TextView,
    @JvmField val txtPurpose: EditText,
    @JvmField val paymentNumber: EditText,
    @JvmField val dateRL: View,
    @JvmField val selectedDate: TextView,
    @JvmField val templateSwitch: SwitchCompat,
    @JvmField val submit: MaterialButton
) : ViewBinding {
    /**
     * These aliases are the same widget objects as the named fields, so text set through either
     * one lands on one view. They are fixed vals set at construction and are never rebound.
     */
    @JvmField val inputPrimary: EditText = accountHolderNameET
    @JvmField val inputSecondary: EditText = paymentNumber
    @JvmField val inputThird: EditText = txtPurpose
    @JvmField val inputFourth: EditText = txtTransferAmount
    @JvmField val inputFifth: EditText = voenET
    @JvmField val statusLabel: TextView = selectedDate
    @JvmField val toggleSwitch: SwitchCompat = templateSwitch

    /**
     * Returns the view that was passed to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * selectProduct and selectReceiverProduct are bound separately on their own include roots.
         * The row ids inside each, such as txtAmount, therefore resolve to that row's views rather
         * than to the first match in the screen.
         */
        @JvmStatic
        fun bind(view: View) = ScreenBinding(
            view,
            ProductSelectorBinding.bind(view.findViewById<View>(R.id.selectProduct)!!),
            ProductSelectorBinding.bind(view.findViewById<View>(R.id.selectReceiverProduct)!!),
            view.findViewById<View>(R.id.budgetLevelCodeRL)!!,
            view.findViewById<TextView>(R.id.budgetLevelTextView)!!,
            view.findViewById<View>(R.id.budgetClassificationCodeRL)!!,
            view.findViewById<TextView>(R.id.budgetClassificationTextView)!!,
            view.findViewById<TextView>(R.id.accountHolderNameTitle)!!,
            view.findViewById<EditText>(R.id.accountHolderNameET)!!,
            view.findViewById<TextView>(R.id.voenTV)!!,
            view.findViewById<EditText>(R.id.voenET)!!,
            view.findViewById<EditText>(R.id.txtTransferAmount)!!,
            view.findViewById<TextView>(R.id.currency)!!,
            view.findViewById<EditText>(R.id.txtPurpose)!!,
            view.findViewById<EditText>(R.id.paymentNumber)!!,
            view.findViewById<View>(R.id.dateRL)!!,
            view.findViewById<TextView>(R.id.selectedDate)!!,
            view.findViewById<SwitchCompat>(R.id.templateSwitch)!!,
            view.findViewById<MaterialButton>(R.id.submit)!!
        )
    }
}
