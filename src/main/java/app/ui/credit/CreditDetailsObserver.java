/*
 * Observes two Resource streams for the credit details screen: mode 0 handles the list of credits,
 * and any other mode handles one credit's history. The status is shifted down by one so that 0
 * means data, 1 an error and 2 loading; other values do nothing. In the list branch, fresh
 * non-empty content replaces the activity's items and refills the header adapter. The pager then
 * scrolls to the starting position, and the history for the first card shown is requested from the
 * view model.
 */
package app.ui.credit;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.corporate.remote.Resource;
import az.unibank.mbanking.corporate.ui.products.credit.CreditDetailsBinding;

import az.unibank.mbanking.corporate.data.model.CommonListObject;
import az.unibank.mbanking.corporate.data.model.CreditItem;
import az.unibank.mbanking.corporate.ui.products.credit.CreditDetailsActivity;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


import kotlin.jvm.internal.Intrinsics;

public final class CreditDetailsObserver implements Observer<Object> {
    public final CreditDetailsActivity activity;
    public final int mode;
    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        CreditDetailsActivity creditDetailsActivity = this.activity;
        switch (mode) {
            case 0: {
                Resource resource = (Resource) obj;
                int initialPosition = CreditDetailsActivity.INITIAL_POSITION;
                creditDetailsActivity.getClass();
                // After subtracting one, 0 is the success branch, 1 is an error and 2 is loading;
                // any other value falls through with no action.
                int status = resource.getStatus() - 1;
                if (status != 0) {
                    if (status == 1) {
                        creditDetailsActivity.showErrorResponse(resource.getError());
                    } else if (status == 2) {
                        creditDetailsActivity.showProgress();
                    }
                } else {
                    creditDetailsActivity.hideProgress();
                    // items is the activity's own list, which CreditDetailsClickListener also
                    // reads at selectedPosition.
                    ArrayList arrayList = creditDetailsActivity.items;
                    Object data = resource.getData();
                    if (data != null) {
                        CommonListObject commonListObject = (CommonListObject) data;
                        Collection content = commonListObject.getContent();
                        boolean empty = true;
                        if (content != null && !content.isEmpty()) {
                            empty = false;
                        }
                        // Null or empty content leaves the previous items in place, so an empty
                        // response keeps showing the old cards.
                        if (!empty) {
                            arrayList.clear();
                            arrayList.addAll(commonListObject.getContent());
                        }
                    }
                    // Skipped when there is nothing to show, so selectedPosition and the history
                    // stay as they were.
                    if (arrayList.size() > 0) {
                        CreditHeaderAdapter creditHeaderAdapter = creditDetailsActivity.creditAdapter;
                        creditHeaderAdapter.getClass();
                        Intrinsics.checkNotNullParameter(arrayList, "list");
                        // The adapter keeps its own list, which is cleared and refilled from
                        // items, so later changes to items don't reach it until the next refresh.
                        ArrayList adapterItems = creditHeaderAdapter.getPaymentList();
                        adapterItems.clear();
                        adapterItems.addAll(arrayList);
                        creditHeaderAdapter.notifyDataSetChanged();
                        CreditDetailsBinding notificationItemBinding = creditDetailsActivity.binding;
                        // Throws if binding has not been set yet.
                        if (notificationItemBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView.LayoutManager layoutManager = ((RecyclerView) notificationItemBinding.recyclerView).getLayoutManager();
                        if (layoutManager != null) {
                            CreditDetailsBinding notificationItemBinding2 = creditDetailsActivity.binding;
                            if (notificationItemBinding2 != null) {
                                // Scrolls to initialPosition without clamping; only
                                // selectedPosition below is clamped.
                                layoutManager.smoothScrollToPosition((RecyclerView) notificationItemBinding2.recyclerView, null, creditDetailsActivity.initialPosition);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        // The card shown first gets its history here; the pager's scroll listener
                        // loads it only when another card is settled on.
                        int shown = Math.min(creditDetailsActivity.initialPosition, arrayList.size() - 1);
                        // shown clamps initialPosition to the last index; for example,
                        // initialPosition 5 with 3 credits selects index 2.
                        creditDetailsActivity.selectedPosition = shown;
                        CreditItem credit = (CreditItem) arrayList.get(shown);
                        // A null system number or branch becomes an empty string; the fixed values
                        // 0 and 100 are passed through as well.
                        creditDetailsActivity.getViewModel().loadCreditHistory(credit.getSystemNumber() != null ? credit.getSystemNumber() : "",
                                credit.getBranch() != null ? credit.getBranch() : "", 0, 100);
                    }
                }
                break;
            }
            default: {
                Resource resource2 = (Resource) obj;
                int initialPosition = CreditDetailsActivity.INITIAL_POSITION;
                creditDetailsActivity.getClass();
                // Unlike the list branch, an error here also hides the progress indicator.
                int status = resource2.getStatus() - 1;
                if (status != 0) {
                    if (status == 1) {
                        creditDetailsActivity.hideProgress();
                        creditDetailsActivity.showErrorResponse(resource2.getError());
                    } else if (status == 2) {
                        creditDetailsActivity.showProgress();
                    }
                } else {
                    creditDetailsActivity.hideProgress();
                    Object data = resource2.getData();
                    if (data != null) {
                        CommonListObject historyList = (CommonListObject) data;
                        Collection historyContent = historyList.getContent();
                        boolean empty = true;
                        if (historyContent != null && !historyContent.isEmpty()) {
                            empty = false;
                        }
                        // Non-empty content goes to the adapter and leaves the switch; null or
                        // empty data falls through to the clearing code below.
                        if (!empty) {
                            CreditHistoryAdapter creditHistoryAdapter = creditDetailsActivity.historyAdapter;
                            if (creditHistoryAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("historyListAdapter");
                                throw null;
                            }
                            List newList = historyList.getContent();
                            Intrinsics.checkNotNullParameter(newList, "newList");
                            creditHistoryAdapter.setHistory(newList);
                            creditHistoryAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    CreditHistoryAdapter creditHistoryAdapter2 = creditDetailsActivity.historyAdapter;
                    if (creditHistoryAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("historyListAdapter");
                        throw null;
                    }
                    // A credit with no history shows an empty list rather than the entries of the
                    // previous credit.
                    creditHistoryAdapter2.setHistory(java.util.Collections.emptyList());
                    creditHistoryAdapter2.notifyDataSetChanged();
                }
                break;
            }
        }
    }
    public CreditDetailsObserver(CreditDetailsActivity creditDetailsActivity, int mode) {
        this.mode = mode;
        this.activity = creditDetailsActivity;
    }
}
