/*
 * Holds the views of the transfer-to-another-bank form and gives each one a second, role-based
 * name for Java callers. The aliases are set from the constructor fields at construction, so they
 * are the very same instances and do not change afterwards. The class only stores views; whoever
 * calls the constructor supplies them.
 */
package app.ui.binding

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import databinding.ProductSelectorBinding

/**
 * Binding of fragment_transfer_to_another_bank. The Java listeners name the same views by their
 * role (amountInput, bicInput, ...); those names are kept as aliases of the layout's fields.
 */
class AnotherBankFormBinding(
    private val rootView: NestedScrollView,
    @JvmField val accountHolderNameET: EditText,
    @JvmField val bikET: EditText,
    @JvmField val branchName: TextView,
    @JvmField val currency: TextView,
    @JvmField val dateRL: RelativeLayout,
    @JvmField val paymentNumber: EditText,
    @JvmField val receiverET: EditText,
    @JvmField val selectProduct: ProductSelectorBinding,
    @JvmField val selectedDate: TextView,
    @JvmField val submit: MaterialButton,
    @JvmField val templateSwitch: SwitchCompat,
    @JvmField val txtPurpose: EditText,
    @JvmField val txtTransferAmount: EditText,
    @JvmField val voenET: EditText,
    @JvmField val voenTV: TextView
) : ViewBinding {
    /**
     * Each alias is the same object as its layout field, so a listener or text set through either
     * name lands on one view.
     */
    @JvmField val amountInput: EditText = txtTransferAmount
    @JvmField val bicInput: EditText = bikET
    @JvmField val purposeInput: EditText = txtPurpose
    @JvmField val receiverAccountInput: EditText = receiverET
    @JvmField val receiverNameInput: EditText = accountHolderNameET
    @JvmField val taxNumberInput: EditText = voenET
    @JvmField val transferNumberInput: EditText = paymentNumber
    /**
     * valueDateText and documentDateText are both selectedDate, so setting the text of either one
     * replaces the other's.
     */
    @JvmField val valueDateText: TextView = selectedDate
    @JvmField val documentDateText: TextView = selectedDate
    @JvmField val saveAsTemplateCheck: SwitchCompat = templateSwitch

    /**
     * Typed as View, so a caller that needs the NestedScrollView must cast it.
     */
    override fun getRoot(): View = rootView
}
