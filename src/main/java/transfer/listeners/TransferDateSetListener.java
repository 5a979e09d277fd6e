/*
 * Writes a date picked in a DatePickerDialog back into one of several transfer screens or a date
 * input view, choosing the target by the integer kind given at construction. Kinds 0 to 3 cast the
 * stored target to one specific screen type, set that screen's Calendar to the picked day and let
 * the screen show it. Any other kind treats the target as a DateInputView and builds the display
 * text itself. Each kind must be paired with a target of the matching type, or the cast throws
 * when a date is set.
 */
package transfer.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.ui.binding.AnotherBankFormBinding;
import app.dialog2.AppUtils;
import app.billing.DateInputView;

import az.unibank.mbanking.corporate.ui.create.transfer.TransferToAccountActivity;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToAnotherBankFragment;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToBudgetFragment;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToCardActivity;

import java.util.Calendar;
import java.util.Date;

public final class TransferDateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Selects the branch in onDateSet: 0 account activity, 1 another-bank fragment, 2 budget
     * fragment, 3 card activity, anything else DateInputView.
     */
    public final int kind;
    public final Object target;

    public TransferDateSetListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The month arrives zero-based from the DatePicker, and Calendar.set uses the same numbering,
     * so each branch passes it through unchanged.
     */
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (this.kind) {
            case 0: {
                TransferToAccountActivity activity = (TransferToAccountActivity) this.target;
                activity.selectedDate.set(year, month, dayOfMonth);
                activity.setSelectedDate(activity.selectedDate);
                return;
            }
            case 1: {
                TransferToAnotherBankFragment fragment = (TransferToAnotherBankFragment) this.target;
                Calendar calendar = fragment.calendar;
                calendar.set(year, month, dayOfMonth);
                // This branch formats the date through AppUtils.formatDate and writes it into the
                // binding directly rather than calling a method on the fragment.
                AnotherBankFormBinding anotherBankFormBinding = fragment.binding;
                Date time = calendar.getTime();
                String formatted = AppUtils.formatDate(time);
                anotherBankFormBinding.valueDateText.setText(formatted);
                return;
            }
            case 2: {
                TransferToBudgetFragment fragment = (TransferToBudgetFragment) this.target;
                Calendar calendar = fragment.calendar;
                calendar.set(year, month, dayOfMonth);
                fragment.setSelectedDate(calendar);
                return;
            }
            case 3: {
                TransferToCardActivity activity = (TransferToCardActivity) this.target;
                activity.selectedDate.set(year, month, dayOfMonth);
                activity.showSelectedDate(activity.selectedDate);
                return;
            }
            default: {
                DateInputView dateInputView = (DateInputView) this.target;
                Calendar calendar = dateInputView.calendar;
                calendar.set(year, month, dayOfMonth);
                // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based, hence
                // the +1 below.
                int selectedYear = calendar.get(1);
                int selectedMonth = calendar.get(2);
                int selectedDay = calendar.get(5);
                String valueOf = String.valueOf(selectedMonth + 1);
                String valueOf2 = String.valueOf(selectedDay);
                // Pads month and day to two digits, so day 5 and month index 2 become "05" and
                // "03", separated by dots and followed by the four-digit year.
                if (valueOf.length() == 1) {
                    valueOf = "0".concat(valueOf);
                }
                if (valueOf2.length() == 1) {
                    valueOf2 = "0".concat(valueOf2);
                }
                // random.MM.yyyy
                dateInputView.setDateText(valueOf2 + "." + valueOf + "." + selectedYear);
                return;
            }
        }
    }
}
