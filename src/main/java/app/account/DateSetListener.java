/*
 * Applies a date chosen in a DatePickerDialog to one of four screens picked by kind. It writes the
 * date into a Calendar that the screen shares through an ObjectRef and passes the type string on
 * to that screen's label update. Kinds 0 and 2 and the default deposit branch then drop their
 * loaded items and paging state and load again for the new date, while kind 1 only refreshes its
 * text. Nothing is stored besides the four final fields set in the constructor.
 */
package app.account;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import az.unibank.mbanking.corporate.ui.account.AccountDetailsActivity;
import az.unibank.mbanking.corporate.ui.account.statement.ShareStatementFragment;
import az.unibank.mbanking.corporate.ui.card.CardDetailsActivity;
import az.unibank.mbanking.corporate.ui.products.deposit.DepositHistoryActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import deposit.ui.DepositHistoryAdapter;
import app.paging.PaginationScrollListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    /**
     * Holds the caller's Calendar; it is changed in place, so the caller sees the new date
     * directly, and a non-Calendar element makes the cast throw ClassCastException.
     */
    public final Ref.ObjectRef selectedDate;
    public final Object owner;
    /**
     * Passed unchanged to the screen's label method; it must be non-null or the Kotlin check
     * throws.
     */
    public final String type;

    public DateSetListener(Ref.ObjectRef selectedDate, Object owner, String type, int kind) {
        this.kind = kind;
        this.selectedDate = selectedDate;
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        int kind = this.kind;
        String type = this.type;
        Ref.ObjectRef selectedDate = this.selectedDate;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                AccountDetailsActivity accountDetailsActivity = (AccountDetailsActivity) owner;
                int noIndex = AccountDetailsActivity.NO_INDEX;
                Intrinsics.checkNotNullParameter(selectedDate, "$selectedDate");
                Intrinsics.checkNotNullParameter(accountDetailsActivity, "this$0");
                Intrinsics.checkNotNullParameter(type, "$type");
                ((Calendar) selectedDate.element).set(year, month, dayOfMonth);
                accountDetailsActivity.updateDateLabel((Calendar) selectedDate.element, type);
                // The loaded statements, the view model's lastDate and the page counter are
                // cleared and needsReload is raised, so loadStatement starts again from the first
                // page for the shown account.
                accountDetailsActivity.statements.clear();
                accountDetailsActivity.getViewModel().lastDate = null;
                accountDetailsActivity.page = 0;
                accountDetailsActivity.needsReload = true;
                accountDetailsActivity.loadStatement(accountDetailsActivity.currentAccountPosition);
                return;
            case 1:
                ShareStatementFragment shareStatementFragment = (ShareStatementFragment) owner;
                int shareValue = ShareStatementFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(selectedDate, "$selectedDate");
                Intrinsics.checkNotNullParameter(shareStatementFragment, "this$0");
                Intrinsics.checkNotNullParameter(type, "$type");
                ((Calendar) selectedDate.element).set(year, month, dayOfMonth);
                // The share screen only shows the new date; nothing is reloaded here.
                shareStatementFragment.updateDateText((Calendar) selectedDate.element, type);
                return;
            case 2:
                CardDetailsActivity cardDetailsActivity = (CardDetailsActivity) owner;
                int cardValue = CardDetailsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(selectedDate, "$selectedDate");
                Intrinsics.checkNotNullParameter(cardDetailsActivity, "this$0");
                Intrinsics.checkNotNullParameter(type, "$type");
                ((Calendar) selectedDate.element).set(year, month, dayOfMonth);
                cardDetailsActivity.updateDateLabel((Calendar) selectedDate.element, type);
                // Same reset-and-reload order as kind 0, applied to the card's transactions and
                // reloaded for selectedIndex.
                cardDetailsActivity.transactions.clear();
                // This list pages by the last transaction's id and date, so both go back to their start.
                cardDetailsActivity.getViewModel().selectedId = 0L;
                cardDetailsActivity.getViewModel().cardLastDate = null;
                cardDetailsActivity.hasMore = true;
                cardDetailsActivity.loadTransactions(cardDetailsActivity.selectedIndex);
                return;
            default:
                DepositHistoryActivity depositHistoryActivity = (DepositHistoryActivity) owner;
                int depositValue = DepositHistoryActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(selectedDate, "$selectedDate");
                Intrinsics.checkNotNullParameter(depositHistoryActivity, "this$0");
                Intrinsics.checkNotNullParameter(type, "$type");
                ((Calendar) selectedDate.element).set(year, month, dayOfMonth);
                depositHistoryActivity.updateDateLabel((Calendar) selectedDate.element, type);
                // The deposit screen pages through a scroll listener, so its previousTotal and
                // currentPage go back to 0 along with the activity's own page counter, and loading
                // is set to true before loadDeposits runs.
                PaginationScrollListener scrollListener = depositHistoryActivity.scrollListener;
                if (scrollListener != null) {
                    scrollListener.previousTotal = 0;
                    scrollListener.currentPage = 0;
                    scrollListener.loading = true;
                    depositHistoryActivity.currentPage = 0;
                    depositHistoryActivity.historyItems.clear();
                    DepositHistoryAdapter adapter = depositHistoryActivity.getMAdapter();
                    if (adapter != null) {
                        // The adapter's list is cleared in place, refilled from an empty list and
                        // redrawn with notifyDataSetChanged, so the old deposits vanish before
                        // loadDeposits fetches new ones.
                        ArrayList arrayList = new ArrayList();
                        List items = adapter.items;
                        items.clear();
                        items.addAll(arrayList);
                        adapter.notifyDataSetChanged();
                        depositHistoryActivity.loadDeposits();
                        return;
                    }
                    // A missing adapter or scroll listener throws
                    // UninitializedPropertyAccessException instead of skipping the reload, and by
                    // then the date label has already been updated.
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("scrollListener");
                throw null;
        }
    }
}
