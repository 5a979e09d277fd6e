/*
 * Puts the payment form back into its fee-calculation state whenever the amount text changes, so a
 * fee quoted for an earlier amount cannot be paid.
 */
package app.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.create.payment.PaymentInvoiceOptionsFragment

class AmountTextWatcher(
    val fragment: PaymentInvoiceOptionsFragment
) : TextWatcher {
    override fun beforeTextChanged(
        sequence: CharSequence?,
        i: Int,
        i2: Int,
        i3: Int
    ) { /* No operation */
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        // Clearing the lock makes the next Continue click request a new fee instead of submitting
        // the payment.
        fragment.isSelectionLocked = false
        fragment.binding?.txtCommission?.visibility = View.GONE
        fragment.binding?.txtTotal?.visibility = View.GONE
        fragment.binding?.btnContinue?.text = fragment.getString(R.string.calculate)
    }

    override fun afterTextChanged(editable: Editable?) { /* No operation */
    }
}
