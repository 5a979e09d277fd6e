/*
 * Routes a click to one of several screens or views, chosen by the integer kind given at
 * construction. It casts the stored target to the type that kind expects, so kind and target must
 * match or the cast throws ClassCastException when the click arrives. DateInputView passes kind 0
 * and SelectInputView passes kind 2. Any value outside 0 to 11 falls through to the
 * CreditLoanGraphActivity branch.
 */
package app.billing

import android.app.DatePickerDialog
import android.view.View
import app.payments.ui.PaymentTemplatesFragment
import az.unibank.mbanking.corporate.ui.custom.InputOtp
import az.unibank.mbanking.corporate.ui.home.MainActivity
import az.unibank.mbanking.corporate.ui.home.StoryActivity
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity
import az.unibank.mbanking.corporate.ui.notifications.NotificationListActivity
import az.unibank.mbanking.corporate.ui.other.CompanyListActivity
import az.unibank.mbanking.corporate.ui.other.ExchangeRatesActivity
import az.unibank.mbanking.corporate.ui.other.location.LocationDetailsActivity
import az.unibank.mbanking.corporate.ui.products.cardorder.CardOrderAsanApproveFragment
import az.unibank.mbanking.corporate.ui.products.cardorder.CardOrderConfirmationFragment
import az.unibank.mbanking.corporate.ui.products.credit.CreditLoanGraphActivity
import java.util.Calendar
import transfer.listeners.TransferDateSetListener

class DelegatingClickListener internal constructor(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as DateInputView).run {
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)

                // The picker opens on the current date in calendar; Calendar.MONTH is zero-based,
                // which is what DatePickerDialog expects.
                val picker = DatePickerDialog(context, TransferDateSetListener(4, this), year, month, day)

                val max = maxCalendar.time.time
                // maxDate takes epoch milliseconds, so no day after maxCalendar can be picked; as
                // DateInputView creates it, that is the moment the view was built.
                picker.datePicker.maxDate = max

                picker.show()
            }

            1 -> (target as InputOtp).run {
                requestCodeFocus()
            }

            2 -> (target as SelectInputView).run {
                // Reads the onSelect property at click time, so a handler set after this listener
                // was attached still runs.
                onSelect()
            }

            3 -> (target as StoryActivity).finish()
            4 -> (target as MigrationActivity).onBackPressed()
            5 -> (target as NotificationListActivity).onBackPressed()
            6 -> (target as CompanyListActivity).onBackPressed()
            7 -> (target as ExchangeRatesActivity).onBackPressed()
            8 -> (target as LocationDetailsActivity).onBackPressed()
            // The fragment's activity must be a MainActivity, or the cast throws.
            9 -> (target as PaymentTemplatesFragment).run {
                (activity as MainActivity).openCreateTab()
            }

            10 -> (target as CardOrderAsanApproveFragment).run {
                activity?.onBackPressed()
            }

            11 -> (target as CardOrderConfirmationFragment).run {
                viewModel.asan(cardOrderResponse?.id.toString(), "card_order", null)
            }

            else -> (target as CreditLoanGraphActivity).run {
                onBackPressed()
            }
        }
    }
}
