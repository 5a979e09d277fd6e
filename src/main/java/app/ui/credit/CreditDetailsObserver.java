package app.ui.credit;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.corporate.remote.Resource;
import app.ui.binding.NotificationItemBinding;

import az.unibank.mbanking.corporate.data.model.CommonListObject;
import az.unibank.mbanking.corporate.ui.products.credit.CreditDetailsActivity;

import common.ResultStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lists.EmptyItems;

import runtime.NullChecks;

/**
 * Mode 0 handles the credit list and any other mode the history. Status ordinal 0 applies data, 1
 * shows the error, 2 shows progress, and other ordinals are ignored.
 */
public final class CreditDetailsObserver implements Observer {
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
                int status = ResultStatus.ordinal(resource.status);
                if (status != 0) {
                    if (status == 1) {
                        // Progress is not hidden on this path; the history branch hides it before
                        // showing the error.
                        creditDetailsActivity.showErrorResponse(resource.error);
                    } else if (status == 2) {
                        creditDetailsActivity.showProgress();
                    }
                } else {
                    creditDetailsActivity.hideProgress();
                    ArrayList arrayList = creditDetailsActivity.items;
                    Object data = resource.data;
                    if (data != null) {
                        CommonListObject commonListObject = (CommonListObject) data;
                        Collection content = commonListObject.getContent();
                        boolean empty = true;
                        if (content != null && !content.isEmpty()) {
                            empty = false;
                        }
                        // Null or empty content keeps the items already held; only non-empty
                        // content replaces them.
                        if (!empty) {
                            arrayList.clear();
                            arrayList.addAll(commonListObject.getContent());
                        }
                    }
                    // The adapter is refilled from the activity list, so an empty response shows
                    // the earlier items again, if there are any.
                    if (arrayList.size() > 0) {
                        CreditHeaderAdapter creditHeaderAdapter = creditDetailsActivity.creditAdapter;
                        creditHeaderAdapter.getClass();
                        NullChecks.checkParameter(arrayList, "list");
                        ArrayList adapterItems = creditHeaderAdapter.items;
                        // The adapter's own list is cleared and refilled, so it is a separate list
                        // from items.
                        adapterItems.clear();
                        adapterItems.addAll(arrayList);
                        creditHeaderAdapter.f();
                        NotificationItemBinding notificationItemBinding = creditDetailsActivity.binding;
                        if (notificationItemBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        RecyclerView.LayoutManager layoutManager = ((RecyclerView) notificationItemBinding.priceView).getLayoutManager();
                        // Scrolling to initialPosition happens only when a layout manager is set.
                        if (layoutManager != null) {
                            NotificationItemBinding notificationItemBinding2 = creditDetailsActivity.binding;
                            if (notificationItemBinding2 != null) {
                                layoutManager.A0((RecyclerView) notificationItemBinding2.priceView, creditDetailsActivity.initialPosition);
                            } else {
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                        }
                    }
                }
                break;
            }
            default: {
                Resource resource2 = (Resource) obj;
                int initialPosition = CreditDetailsActivity.INITIAL_POSITION;
                creditDetailsActivity.getClass();
                int status = ResultStatus.ordinal(resource2.status);
                if (status != 0) {
                    if (status == 1) {
                        creditDetailsActivity.hideProgress();
                        creditDetailsActivity.showErrorResponse(resource2.error);
                    } else if (status == 2) {
                        creditDetailsActivity.showProgress();
                    }
                } else {
                    creditDetailsActivity.hideProgress();
                    Object data = resource2.data;
                    if (data != null) {
                        CommonListObject historyList = (CommonListObject) data;
                        Collection historyContent = historyList.getContent();
                        boolean empty = true;
                        if (historyContent != null && !historyContent.isEmpty()) {
                            empty = false;
                        }
                        // Non-empty history replaces the adapter's list and leaves the switch
                        // early.
                        if (!empty) {
                            CreditHistoryAdapter creditHistoryAdapter = creditDetailsActivity.historyAdapter;
                            if (creditHistoryAdapter == null) {
                                NullChecks.throwUninitialized("historyListAdapter");
                                throw null;
                            }
                            List newList = historyList.getContent();
                            NullChecks.checkParameter(newList, "newList");
                            creditHistoryAdapter.history = newList;
                            creditHistoryAdapter.f();
                            break;
                        }
                    }
                    // Null or empty history clears the adapter with EmptyItems, unlike the list
                    // branch, which keeps old items.
                    CreditHistoryAdapter creditHistoryAdapter2 = creditDetailsActivity.historyAdapter;
                    if (creditHistoryAdapter2 == null) {
                        NullChecks.throwUninitialized("historyListAdapter");
                        throw null;
                    }
                    creditHistoryAdapter2.history = EmptyItems.INSTANCE;
                    creditHistoryAdapter2.f();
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
