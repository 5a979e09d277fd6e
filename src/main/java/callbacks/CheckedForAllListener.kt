package callbacks

import az.unibank.mbanking.corporate.ui.create.payment.PaymentInvoiceOptionsFragment

/**
 * Called for every tick or untick of an invoice checkbox: the amount is recalculated from all the
 * checked invoices.
 */
class CheckedForAllListener(
    private val fragment: PaymentInvoiceOptionsFragment,
    private val isInsurance: Boolean
) : (Any, Boolean, Int) -> Unit {
    override fun invoke(item: Any, checked: Boolean, index: Int) {
        fragment.updateAmounts(isInsurance, fragment.binding?.deptCheckBox?.checkedItems)
    }
}
