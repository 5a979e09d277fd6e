/*
 * Wraps bindings made elsewhere instead of looking views up. Each MultiLayoutBinding2 row becomes
 * a KeyValueRow whose first and second views are cast to TextView, and the toolbar binding becomes
 * the ToolbarRow type from CreditDetailsBinding. All casts run in the constructor, so a row
 * holding other view types fails with ClassCastException when the binding is built.
 */
package az.unibank.mbanking.corporate.ui.products.credit

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.CommonLayoutBinding
import app.ui.binding.MultiLayoutBinding2

/** activity_credit_information: four key/value rows, the credit name row with its edit icon. */
class CreditInformationBinding(
    @JvmField val root: LinearLayout,
    creditInterestRow: MultiLayoutBinding2,
    @JvmField val creditNameEdit: ImageView,
    nameRow: MultiLayoutBinding2,
    noRow: MultiLayoutBinding2,
    periodRow: MultiLayoutBinding2,
    @JvmField val title: TextView,
    toolbar: CommonLayoutBinding,
    totalDebtRow: MultiLayoutBinding2
) : ViewBinding {

    /** A row bound by MultiLayoutBinding2.bindKeyValue: the key and the value texts. */
    class KeyValueRow(row: MultiLayoutBinding2) {
        val txtKey = row.firstView as TextView
        val txtValue = row.secondView as TextView
    }

    /**
     * In these initializers the names refer to the constructor parameters, so each public property
     * wraps the raw row of the same name.
     */
    @JvmField val creditInterestRow = KeyValueRow(creditInterestRow)
    @JvmField val nameRow = KeyValueRow(nameRow)
    @JvmField val noRow = KeyValueRow(noRow)
    @JvmField val periodRow = KeyValueRow(periodRow)
    @JvmField val totalDebtRow = KeyValueRow(totalDebtRow)
    @JvmField val toolbar = CreditDetailsBinding.ToolbarRow(toolbar.getToolbar(), toolbar.secondView as TextView)

    override fun getRoot(): View = root
}
