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
import bd.k_2;
import bd.s_2;

/**
 * One date callback shared by four screens; kind picks the branch and the owner type, and any
 * value other than 0, 1 or 2 is treated as the deposit history screen.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final s_2 selectedDate;
    public final Object owner;
    public final String type;

    public DateSetListener(s_2 selectedDate, Object owner, String type, int kind) {
        this.kind = kind;
        this.selectedDate = selectedDate;
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        int kind = this.kind;
        String type = this.type;
        s_2 selectedDate = this.selectedDate;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                AccountDetailsActivity accountDetailsActivity = (AccountDetailsActivity) owner;
                int noIndex = AccountDetailsActivity.NO_INDEX;
                k_2.e(selectedDate, "$selectedDate");
                k_2.e(accountDetailsActivity, "this$0");
                k_2.e(type, "$type");
                ((Calendar) selectedDate.q).set(year, month, dayOfMonth);
                accountDetailsActivity.updateDateLabel((Calendar) selectedDate.q, type);
                // Paging state is reset before reloading so the new date range starts from the
                // first page instead of appending to the old results.
                accountDetailsActivity.statementItems.clear();
                accountDetailsActivity.getViewModel().cursor = null;
                accountDetailsActivity.currentPage = 0;
                accountDetailsActivity.reloadData = true;
                accountDetailsActivity.loadStatement(accountDetailsActivity.currentAccountPosition);
                return;
            case 1:
                ShareStatementFragment shareStatementFragment = (ShareStatementFragment) owner;
                int shareValue = ShareStatementFragment.DEFAULT_VALUE;
                k_2.e(selectedDate, "$selectedDate");
                k_2.e(shareStatementFragment, "this$0");
                k_2.e(type, "$type");
                ((Calendar) selectedDate.q).set(year, month, dayOfMonth);
                shareStatementFragment.updateDateText((Calendar) selectedDate.q, type);
                return;
            case 2:
                CardDetailsActivity cardDetailsActivity = (CardDetailsActivity) owner;
                int cardValue = CardDetailsActivity.DEFAULT_VALUE;
                k_2.e(selectedDate, "$selectedDate");
                k_2.e(cardDetailsActivity, "this$0");
                k_2.e(type, "$type");
                ((Calendar) selectedDate.q).set(year, month, dayOfMonth);
                cardDetailsActivity.updateDateLabel((Calendar) selectedDate.q, type);
                cardDetailsActivity.transactions.clear();
                // This list pages by both offset and cursor, so both go back to their start.
                cardDetailsActivity.getViewModel().offset = 0L;
                cardDetailsActivity.getViewModel().cursor = null;
                cardDetailsActivity.reloadData = true;
                cardDetailsActivity.loadTransactions(cardDetailsActivity.currentCardPosition);
                return;
            default:
                DepositHistoryActivity depositHistoryActivity = (DepositHistoryActivity) owner;
                int depositValue = DepositHistoryActivity.DEFAULT_VALUE;
                k_2.e(selectedDate, "$selectedDate");
                k_2.e(depositHistoryActivity, "this$0");
                k_2.e(type, "$type");
                ((Calendar) selectedDate.q).set(year, month, dayOfMonth);
                depositHistoryActivity.updateDateLabel((Calendar) selectedDate.q, type);
                PaginationScrollListener scrollListener = depositHistoryActivity.scrollListener;
                // If scrollListener or mAdapter is still null, this branch ends in an exception
                // instead of loading.
                if (scrollListener != null) {
                    // Resetting the scroll listener's counters lets it count pages again from
                    // zero.
                    scrollListener.previousTotal = 0;
                    scrollListener.currentPage = 0;
                    scrollListener.loading = true;
                    depositHistoryActivity.currentPage = 0;
                    depositHistoryActivity.historyItems.clear();
                    DepositHistoryAdapter adapter = depositHistoryActivity.mAdapter;
                    if (adapter != null) {
                        // The adapter's list is emptied in place and refilled from an empty list,
                        // so it holds no rows when loadDeposits is called.
                        ArrayList arrayList = new ArrayList();
                        List items = adapter.items;
                        items.clear();
                        items.addAll(arrayList);
                        adapter.f();
                        depositHistoryActivity.loadDeposits();
                        return;
                    }
                    k_2.k("mAdapter");
                    throw null;
                }
                k_2.k("scrollListener");
                throw null;
        }
    }
}
