/*
 * Reacts to events on the card details screen for CardDetailsActivity. A scroll listener pages in
 * more statements, and one Observer, whose behaviour is chosen by kind, handles four kinds of
 * Resource updates. Every branch reads the status ordinal the same way: 0 hides progress and uses
 * the data, 1 hides progress and shows the error, 2 shows progress, and any other value is
 * ignored. Kind 1 appends a page of statements with day headers, kinds 2 and 3 handle a card
 * action result by reloading accounts, and any other kind rebuilds the card carousel. Results go
 * into activity fields such as statementItems, cards, hasMore and scrollPosition, which later
 * calls and other branches read.
 */
package app.card.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.local.CardStatementItemObject;
import az.unibank.mbanking.corporate.data.local.DateObject;
import az.unibank.mbanking.corporate.data.model.CardBlockUnblockResponse;
import az.unibank.mbanking.corporate.data.model.CardStatementItem;
import az.unibank.mbanking.corporate.data.model.CommonListObject;
import az.unibank.mbanking.corporate.ui.account.AccountViewModel;
import az.unibank.mbanking.corporate.ui.card.CardDetailsActivity;

import app.base.BaseActivity;
import app.corporate.remote.Resource;
import app.dialog2.AppUtils;
import databinding.ActivityCardDetailsBinding;
import status.ResultStatus;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CardDetailsHandler implements NestedScrollView.OnScrollChangeListener, Observer {
    /**
     * Chooses the onChanged branch. The values 1, 2 and 3 have their own cases, and any other
     * value falls to the card-list branch. It is fixed at construction.
     */
    public final int kind;
    /**
     * Every branch reads and changes state on this activity, and the handler keeps no state of its
     * own.
     */
    public final CardDetailsActivity activity;

    public CardDetailsHandler(CardDetailsActivity cardDetailsActivity, int kind) {
        this.kind = kind;
        this.activity = cardDetailsActivity;
    }

    /**
     * The threshold is the last child's height minus the viewport height. Example: a child of 2000
     * and a viewport of 800 give 1200, so moving down to scrollY 1200 or more requests the page
     * for selectedIndex. Only hasMore gates repeated events past the threshold, so each such event
     * calls loadStatements again.
     */
    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int requestCode = CardDetailsActivity.REQUEST_CODE;
        CardDetailsActivity cardDetailsActivity = this.activity;
        Intrinsics.checkNotNullParameter(cardDetailsActivity, "this$0");
        Intrinsics.checkNotNullParameter(nestedScrollView, "v");
        // Loads the next page of statements once the bottom is reached while scrolling down.
        if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null
                && scrollY >= nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()
                && scrollY > oldScrollY && cardDetailsActivity.hasMore) {
            cardDetailsActivity.loadStatements(cardDetailsActivity.selectedIndex);
        }
    }

    /**
     * Every branch casts value to Resource, so the LiveData wired to this observer must emit
     * Resource. The kind decides which type resource.data is cast to: a statement list, a
     * CardBlockUnblockResponse or a CommonListObject.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        CardDetailsActivity cardDetailsActivity = this.activity;
        switch (kind) {
            case 1: {
                Resource resource = (Resource) value;
                int requestCode = CardDetailsActivity.REQUEST_CODE;
                cardDetailsActivity.getClass();
                int ordinal = ResultStatus.ordinal(resource.status);
                if (ordinal == 0) {
                    cardDetailsActivity.hideProgress();
                    ArrayList statementItems = cardDetailsActivity.statementItems;
                    List<CardStatementItem> items = (List) resource.data;
                    // A null payload skips grouping but still falls through to refresh the adapter
                    // from the list it already has.
                    if (items != null) {
                        // An empty page clears hasMore, which stops onScrollChange from asking for
                        // more pages. The empty page itself adds no rows.
                        if (items.isEmpty()) {
                            cardDetailsActivity.hasMore = false;
                        }
                        AccountViewModel accountViewModel = cardDetailsActivity.accountViewModel();
                        accountViewModel.getClass();
                        // Interleaves DateObject headers with CardStatementItemObject rows in page
                        // order, then appends them to the running list in a single step.
                        ArrayList grouped = new ArrayList();
                        if (!items.isEmpty()) {
                            int index = 0;
                            for (Object element : items) {
                                int nextIndex = index + 1;
                                // The counter turns negative only if the int overflows, and that
                                // case throws instead of going on.
                                if (index >= 0) {
                                    CardStatementItem cardStatementItem = (CardStatementItem) element;
                                    String date = AppUtils.INSTANCE.formatIsoToDate(cardStatementItem.getDate());
                                    // For the first item of a page, the comparison uses the last
                                    // date stored from the previous page
                                    // (accountViewModel.cardLastDate). So a page that continues the
                                    // same day gets no duplicate header.
                                    String previousDate = accountViewModel.cardLastDate;
                                    // Later items compare against the item just before them on the
                                    // same page.
                                    if (index != 0) {
                                        previousDate = AppUtils.INSTANCE.formatIsoToDate(((CardStatementItem) items.get(index - 1)).getDate());
                                    }
                                    // A date header is inserted whenever the day changes.
                                    if (!Intrinsics.areEqual(previousDate, date)) {
                                        // Example: cardLastDate is D1 and the page dates are D1,
                                        // D2, D2. The output is item, header D2, item, item.
                                        DateObject dateObject = new DateObject();
                                        dateObject.setDate(date);
                                        grouped.add(dateObject);
                                    }
                                    grouped.add(new CardStatementItemObject(cardStatementItem));
                                    index = nextIndex;
                                } else {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                            }
                            // Both values are written only for a non-empty page, so an empty page
                            // leaves the last day and id from the previous page in place.
                            accountViewModel.cardLastDate = AppUtils.INSTANCE.formatIsoToDate(((CardStatementItem) CollectionsKt.last(items)).getDate());
                            accountViewModel.selectedId = ((CardStatementItem) CollectionsKt.last(items)).getTransactionId();
                        }
                        // Appends rather than replaces, so statementItems grows with every page
                        // that arrives.
                        statementItems.addAll(grouped);
                    }
                    StatementAdapter statementAdapter = cardDetailsActivity.mAdapter;
                    if (statementAdapter != null) {
                        Intrinsics.checkNotNullParameter(statementItems, "newList");
                        // The adapter gets a fresh copy of the whole accumulated list each time
                        // and redraws everything. Changes made to statementItems later do not
                        // reach the adapter until the next update.
                        ArrayList newItems = new ArrayList();
                        statementAdapter.items = newItems;
                        newItems.addAll(statementItems);
                        statementAdapter.notifyDataSetChanged();
                        // The empty-state view shows only when the accumulated list holds nothing,
                        // headers included. This happens, for example, when the first page is null
                        // or empty.
                        if (statementItems.isEmpty()) {
                            ActivityCardDetailsBinding binding = cardDetailsActivity.binding;
                            if (binding != null) {
                                LinearLayout emptyRoot = binding.middleSection.getRoot();
                                Intrinsics.checkNotNullExpressionValue(emptyRoot, "binding.emptyStatement.root");
                                BaseActivity.Companion.makeVisible(emptyRoot);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            ActivityCardDetailsBinding binding = cardDetailsActivity.binding;
                            if (binding != null) {
                                View emptyRoot = binding.middleSection.getRoot();
                                Intrinsics.checkNotNullExpressionValue(emptyRoot, "binding.emptyStatement.root");
                                // Visibility 8 is View.GONE. The check skips a call that would
                                // change nothing.
                                if (emptyRoot.getVisibility() != 8) {
                                    emptyRoot.setVisibility(8);
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        return;
                    }
                    // Reached only when mAdapter is null. The adapter must exist before the first
                    // statement result arrives, or this throws.
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                } else if (ordinal == 1) {
                    cardDetailsActivity.hideProgress();
                    cardDetailsActivity.showErrorResponse(resource.error);
                    return;
                } else if (ordinal != 2) {
                    return;
                } else {
                    cardDetailsActivity.showProgress();
                    return;
                }
            }
            // Handles a card action whose response carries a boolean result. A missing or false
            // result only hides progress here, while kind 3 shows a dialog in that case.
            case 2: {
                Resource resource = (Resource) value;
                int requestCode = CardDetailsActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(cardDetailsActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                int ordinal = ResultStatus.ordinal(resource.status);
                if (ordinal == 0) {
                    cardDetailsActivity.hideProgress();
                    CardBlockUnblockResponse response = (CardBlockUnblockResponse) resource.data;
                    if (response != null && response.getResult()) {
                        // Storing the current card index makes the reloaded carousel scroll back
                        // to it in the default branch. A non-zero value also keeps that branch
                        // from loading statements at once.
                        cardDetailsActivity.scrollPosition = cardDetailsActivity.selectedIndex;
                        cardDetailsActivity.needsRefresh = true;
                        cardDetailsActivity.accountViewModel().loadAllAccounts();
                    }
                    return;
                } else if (ordinal == 1) {
                    cardDetailsActivity.hideProgress();
                    cardDetailsActivity.showErrorResponse(resource.error);
                    return;
                } else if (ordinal != 2) {
                    return;
                } else {
                    cardDetailsActivity.showProgress();
                    return;
                }
            }
            // The success path matches kind 2. A missing or false result instead opens a message
            // dialog with the attention title and the card_unblock_error text.
            case 3: {
                Resource resource = (Resource) value;
                int requestCode = CardDetailsActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(cardDetailsActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                int ordinal = ResultStatus.ordinal(resource.status);
                if (ordinal == 0) {
                    cardDetailsActivity.hideProgress();
                    CardBlockUnblockResponse response = (CardBlockUnblockResponse) resource.data;
                    if (response == null || !response.getResult()) {
                        String title = cardDetailsActivity.getString(R.string.attention);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.attention)");
                        String message = cardDetailsActivity.getString(R.string.card_unblock_error);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.card_unblock_error)");
                        BaseActivity.Companion.showMessageDialog(cardDetailsActivity, title, message);
                        return;
                    }
                    cardDetailsActivity.scrollPosition = cardDetailsActivity.selectedIndex;
                    cardDetailsActivity.needsRefresh = true;
                    cardDetailsActivity.accountViewModel().loadAllAccounts();
                    return;
                } else if (ordinal == 1) {
                    cardDetailsActivity.hideProgress();
                    cardDetailsActivity.showErrorResponse(resource.error);
                    return;
                } else if (ordinal != 2) {
                    return;
                } else {
                    cardDetailsActivity.showProgress();
                    return;
                }
            }
            // Card-list result. cards is replaced only when the content is non-null and non-empty,
            // so an empty or null list keeps the cards already shown.
            default: {
                Resource resource = (Resource) value;
                int requestCode = CardDetailsActivity.REQUEST_CODE;
                cardDetailsActivity.getClass();
                int ordinal = ResultStatus.ordinal(resource.status);
                if (ordinal == 0) {
                    cardDetailsActivity.hideProgress();
                    ArrayList cards = cardDetailsActivity.cards;
                    CommonListObject commonListObject = (CommonListObject) resource.data;
                    if (commonListObject != null) {
                        Collection content = commonListObject.getContent();
                        if (!(content == null || content.isEmpty())) {
                            cards.clear();
                            List newContent = commonListObject.getContent();
                            Intrinsics.checkNotNull(newContent);
                            cards.addAll(newContent);
                        }
                    }
                    // A new CardListAdapter is built on every successful result, even when cards
                    // kept its old content. Each binding access throws if binding was never set.
                    if (cards.size() > 0) {
                        CardListAdapter cardListAdapter = new CardListAdapter(cards, cardDetailsActivity);
                        ActivityCardDetailsBinding binding = cardDetailsActivity.binding;
                        if (binding != null) {
                            binding.recyclerView.setHasFixedSize(true);
                            ActivityCardDetailsBinding adapterBinding = cardDetailsActivity.binding;
                            if (adapterBinding != null) {
                                adapterBinding.recyclerView.setAdapter(cardListAdapter);
                                ActivityCardDetailsBinding indicatorBinding = cardDetailsActivity.binding;
                                if (indicatorBinding != null) {
                                    RecyclerView recyclerView = indicatorBinding.recyclerView;
                                    indicatorBinding.pagerIndicator.attachToRecyclerView(recyclerView);
                                    ActivityCardDetailsBinding managerBinding = cardDetailsActivity.binding;
                                    if (managerBinding != null) {
                                        RecyclerView.LayoutManager layoutManager = managerBinding.recyclerView.getLayoutManager();
                                        if (layoutManager != null) {
                                            ActivityCardDetailsBinding scrollBinding = cardDetailsActivity.binding;
                                            if (scrollBinding != null) {
                                                // Scrolls to scrollPosition. If the RecyclerView has
                                                // no layout manager, the scroll is skipped.
                                                layoutManager.smoothScrollToPosition(scrollBinding.recyclerView, null, cardDetailsActivity.scrollPosition);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Example: after a successful card action on the third card, scrollPosition is
                    // 2, so no statement load starts here. finishLoading still runs on every
                    // success.
                    if (cardDetailsActivity.scrollPosition == 0) {
                        cardDetailsActivity.loadStatements(cardDetailsActivity.selectedIndex);
                    }
                    cardDetailsActivity.finishLoading();
                    return;
                } else if (ordinal == 1) {
                    cardDetailsActivity.hideProgress();
                    cardDetailsActivity.showErrorResponse(resource.error);
                    return;
                } else if (ordinal != 2) {
                    return;
                } else {
                    cardDetailsActivity.showProgress();
                    return;
                }
            }
        }
    }
}
