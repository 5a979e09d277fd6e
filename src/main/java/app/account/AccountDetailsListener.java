/*
 * Handles lifecycle observer updates and scroll events for an account details screen. With kind 0,
 * each delivered statement page is turned into rows: a date header goes before the first item of
 * each new day, and the rows are added to the activity's list, which is then copied into the
 * statement adapter. With any other kind, the delivered accounts are added to the activity's
 * account list and the horizontal pager is set up. Scrolling to the bottom increments
 * activity.page and asks the activity to load again. An empty page clears needsReload, which stops
 * that paging.
 */
package app.account;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import app.corporate.remote.Resource;
import app.dialog2.AppUtils;
import status.ResultStatus;

import az.unibank.mbanking.corporate.data.local.AccountStatementItemObject;
import az.unibank.mbanking.corporate.data.local.DateObject;
import az.unibank.mbanking.corporate.data.model.AccountStatement;
import az.unibank.mbanking.corporate.data.model.AccountStatementItem;
import az.unibank.mbanking.corporate.data.model.CommonListObject;
import az.unibank.mbanking.corporate.ui.account.AccountDetailsActivity;
import az.unibank.mbanking.corporate.ui.account.AccountViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class AccountDetailsListener implements Observer, NestedScrollView.OnScrollChangeListener {

    /**
     * Chooses the branch of onChanged: 0 handles statement pages and any other value handles the
     * account list, so one instance serves only one role.
     */
    public final int kind;
    public final AccountDetailsActivity activity;

    public AccountDetailsListener(AccountDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Loads the next page once the scroll reaches the bottom
        if (view.getChildAt(view.getChildCount() - 1) != null
                && scrollY >= view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight()
                && scrollY > oldScrollY && activity.needsReload) {
            // Example: a child 3000 px tall in a 1000 px view fires once scrollY reaches 2000
            // while moving down. The oldScrollY check ignores upward scrolls, and needsReload set
            // to false stops further loads. The page counter is raised before loadStatement so
            // that the request asks for the following page.
            activity.page++;
            activity.loadStatement(activity.currentAccountPosition);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Resource resource = (Resource) obj;
                // Ordinal 0 handles the delivered data, 1 hides progress and shows the error, and
                // 2 shows progress; any other ordinal changes nothing.
                int status = ResultStatus.ordinal(resource.status);
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            activity.showProgress();
                        }
                    } else {
                        activity.hideProgress();
                        activity.showErrorResponse(resource.error);
                    }
                } else {
                    activity.hideProgress();
                    AccountStatement statement = (AccountStatement) resource.data;
                    // list is null when either the statement or its content is null; then the rows
                    // stay as they are, but the adapter and empty view below are still refreshed.
                    List<AccountStatementItem> list = statement != null ? statement.getContent() : null;
                    ArrayList statementItems = activity.statements;
                    if (list != null) {
                        if (statement.getContent().isEmpty()) {
                            // After an empty page, onScrollChange no longer requests further
                            // pages.
                            activity.needsReload = false;
                        }
                        AccountViewModel model = activity.getViewModel();
                        // A first page (a new filter, range or account) replaces the rows, and its
                        // first day gets a header again.
                        if (activity.page == 0) {
                            statementItems.clear();
                            model.lastDate = null;
                        }
                        List<AccountStatementItem> content = statement.getContent();
                        // A date header is inserted before the first item of each new day
                        ArrayList grouped = new ArrayList<>();
                        // An empty content list adds no rows and leaves lastDate unchanged.
                        if (!content.isEmpty()) {
                            Iterator<AccountStatementItem> iterator = content.iterator();
                            int index = 0;
                            while (iterator.hasNext()) {
                                AccountStatementItem item = iterator.next();
                                int nextIndex = index + 1;
                                // index only turns negative after int overflow, and then the
                                // Kotlin helper throws instead of continuing.
                                if (index < 0) {
                                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                String date = AppUtils.INSTANCE.formatApiToDate(item.getValueDate());
                                String previousDate;
                                // The first item is compared with the last day of the previous
                                // page, so a day that spans two pages gets only one header: a page
                                // ending on day A followed by a page starting with day A adds no
                                // new header.
                                if (index == 0) {
                                    previousDate = model.lastDate;
                                } else {
                                    // index steps back to read the previous item's day and is
                                    // restored from nextIndex at the end of the loop body.
                                    index--;
                                    previousDate = AppUtils.INSTANCE.formatApiToDate(content.get(index).getValueDate());
                                }
                                // Example: items on days A, A, B give header A, item, item, header
                                // B, item. Objects.equals also treats two nulls as equal.
                                if (!Objects.equals(previousDate, date)) {
                                    DateObject dateObject = new DateObject();
                                    dateObject.setDate(date);
                                    grouped.add(dateObject);
                                }
                                grouped.add(new AccountStatementItemObject(item));
                                index = nextIndex;
                            }
                            // Remembers the last item's day for the first comparison on the next
                            // page.
                            model.lastDate = AppUtils.INSTANCE.formatApiToDate(kotlin.collections.CollectionsKt.last(content).getValueDate());
                        }
                        // Later pages are appended to the activity's list.
                        statementItems.addAll(grouped);
                    }
                    AccountStatementAdapter adapter = activity.mAdapter;
                    ArrayList newItems = new ArrayList<>();
                    // The adapter gets a fresh list holding every accumulated row rather than the
                    // activity's own list, and notifyDataSetChanged then redraws all rows.
                    adapter.items = newItems;
                    newItems.addAll(statementItems);
                    adapter.notifyDataSetChanged();
                    // The empty layout follows the accumulated rows, so a later empty page does
                    // not show it while earlier rows remain.
                    if (statementItems.isEmpty()) {
                        activity.binding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        activity.binding.emptyLayout.getRoot().setVisibility(View.GONE);
                    }
                }
                return;
            }
            default: {
                Resource resource = (Resource) obj;
                int status = ResultStatus.ordinal(resource.status);
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            activity.showProgress();
                        }
                    } else {
                        activity.hideProgress();
                        activity.showErrorResponse(resource.error);
                    }
                } else {
                    activity.hideProgress();
                    // Accounts are added to activity.accounts without clearing it first; null
                    // data, or null or empty content, adds nothing.
                    ArrayList pagerItems = activity.accounts;
                    Object data = resource.data;
                    if (data != null) {
                        CommonListObject listObject = (CommonListObject) data;
                        Collection content = listObject.getContent();
                        if (!(content == null || content.isEmpty())) {
                            pagerItems.addAll(listObject.getContent());
                        }
                    }
                    // The pager is set up only when there is at least one account.
                    if (pagerItems.size() > 0) {
                        // A new AccountListAdapter is built over the activity's account list each
                        // time this branch runs.
                        AccountListAdapter pagerAdapter = new AccountListAdapter(pagerItems);
                        activity.binding.pagerRecyclerView.setHasFixedSize(true);
                        activity.binding.pagerRecyclerView.setAdapter(pagerAdapter);
                        activity.binding.pagerIndicator.attachToRecyclerView(activity.binding.pagerRecyclerView);
                        // PagerSnapHelper makes each fling settle on a single item.
                        SnapHelper snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(activity.binding.pagerRecyclerView);
                        RecyclerView.LayoutManager layoutManager = activity.binding.pagerRecyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            // Scrolls to initialPosition after the adapter, indicator and snapping
                            // are attached; this is skipped if the recycler has no layout manager.
                            layoutManager.smoothScrollToPosition(activity.binding.pagerRecyclerView, null, activity.initialPosition);
                        }
                    }
                    // Only for initialPosition 0 does this listener load the statement itself; for
                    // other positions it only scrolls the pager.
                    if (activity.initialPosition == 0) {
                        activity.loadStatement(activity.currentAccountPosition);
                    }
                }
                return;
            }
        }
    }
}
