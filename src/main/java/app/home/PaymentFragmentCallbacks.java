/*
 * Connects one dashboard fragment to its data streams, its scroll view and an activity result, and
 * every branch reads and writes state held on that fragment rather than on this object. Paging
 * runs through the fragment's page counter: onScrollChange bumps it and asks the payment view
 * model to load that page, and the payments branch appends each page it receives, with date
 * headers, to the fragment's pending list. onActivityResult and the card branch share a handshake:
 * the result stores a scroll position and sets hasLoaded, and the next successful card load clears
 * the flag and scrolls the card slider back to that position.
 */
package app.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.local.DateObject;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.data.model.Card;
import az.unibank.mbanking.corporate.data.model.CommonListObject;
import az.unibank.mbanking.corporate.data.model.PaymentListItem;
import az.unibank.mbanking.corporate.data.model.UpdateDescriptionResponse;
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.corporate.remote.Resource;
import app.dialog2.AppUtils;
import app.dialog2.MessageDialog;
import app.dispatch.CallbackDispatcher;
import androidx.core.content.ContextCompat;
import app.payment.create.LoadLastActionsCoroutineKt;
import app.ui.binding.ButtonBinding;
import app.ui.binding.CardBinding;
import app.ui.binding.DashboardBinding;
import app.ui.binding.MultiLayoutBinding2;
import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import status.ResultStatus;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * One class serves several observers; mode picks the onChanged() branch. 1 is payments, 2 the
 * count, 4 the Card list, 5 the AccountInfo list, any other the update notes. onScrollChange()
 * handles scrolling and onActivityResult() the activity result.
 */
public final class PaymentFragmentCallbacks implements androidx.activity.result.ActivityResultCallback<Object>, Observer<Object>, NestedScrollView.OnScrollChangeListener {
    /**
     * Read only by onChanged; onScrollChange and onActivityResult behave the same whatever its
     * value.
     */
    public final int mode;
    /**
     * Owner of every list, adapter, binding and paging counter touched here; this object keeps no
     * state of its own.
     */
    public final DashboardFragment2 fragment;

    public PaymentFragmentCallbacks(DashboardFragment2 fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Each scroll event that meets the condition below advances one page, so repeated events at
     * the bottom request successive pages. When the view has no children, getChildAt(-1) returns
     * null and nothing loads.
     */
    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int defaultIndex = DashboardFragment2.defaultIndex;
        DashboardFragment2 fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nestedScrollView, "v");
        // Loads the next page only when scrollY reaches the last child's height minus the view's
        // height and exceeds oldScrollY. Example: a 2400 px child in an 800 px view triggers once
        // scrollY >= 1600 and scrollY > oldScrollY.
        if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null && scrollY >= nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight() - nestedScrollView.getMeasuredHeight() && scrollY > oldScrollY) {
            // The counter is advanced before it is read, so the request is for the new page: from
            // page 1 the next load asks for page 2.
            fragment.setInitialPage(fragment.getInitialPage() + 1);
            PaymentViewModel paymentViewModel = fragment.getPaymentViewModel();
            int page = fragment.getInitialPage();
            paymentViewModel.getClass();
            // The page number is captured now, but getPageLimit() is read only when the coroutine
            // body runs in the view model's scope.
            BuildersKt.launch(ViewModelKt.getViewModelScope(paymentViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> LoadLastActionsCoroutineKt.loadLastActions(paymentViewModel, page, fragment.getPageLimit(), cont));
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        int defaultIndex = DashboardFragment2.defaultIndex;
        DashboardFragment2 fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Cancelled and other result codes change nothing.
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            Intent intent = result.getData();
            // A missing intent, or a missing or false REFRESH_CARD extra, also changes nothing.
            if (intent != null && intent.getBooleanExtra("REFRESH_CARD", false)) {
                // SCROLL_CARD defaults to 0, the first slider position.
                fragment.setSavedScrollPosition(intent.getIntExtra("SCROLL_CARD", 0));
                // Sets the flag that the card branch of onChanged checks on its next success,
                // where it is cleared again and used to scroll to the saved position.
                fragment.setHasLoaded(true);
                fragment.showEmptyState();
            }
        }
    }

    /**
     * Every branch casts obj to Resource, so any other type throws ClassCastException.
     */
    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        DashboardFragment2 fragment = this.fragment;
        // Step used to move between neighbouring indices while grouping payments.
        int i = 1;
        switch (mode) {
            case 1:
                Resource resource = (Resource) obj;
                int defaultIndex = DashboardFragment2.defaultIndex;
                fragment.getClass();
                // Ordinal 0 means success and 1 an error shown through showError; any other
                // ordinal changes nothing in this branch.
                int c = ResultStatus.ordinal(resource.status);
                if (c != 0) {
                    if (c == 1) {
                        fragment.showError(resource.error, null);
                    }
                } else {
                    // pendingList grows across calls, with each page appended and never replacing
                    // earlier ones.
                    ArrayList arrayList = fragment.getPendingList();
                    Object data1 = resource.data;
                    if (data1 != null) {
                        CommonListObject commonListObject = (CommonListObject) data1;
                        Collection content = commonListObject.getContent();
                        // A null or empty page skips grouping, but the adapter below is still
                        // refreshed.
                        if (content != null && !content.isEmpty()) {
                            PaymentViewModel paymentViewModel = fragment.getPaymentViewModel();
                            List content2 = commonListObject.getContent();
                            paymentViewModel.getClass();
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content2, "response");
                            // Collects date headers and payment items in display order for this
                            // page only.
                            ArrayList arrayList2 = new ArrayList();
                            if (!content2.isEmpty()) {
                                Iterator it = content2.iterator();
                                int i2 = 0;
                                while (it.hasNext()) {
                                    Object next = it.next();
                                    // i3 is the next index; the negative check throws if the
                                    // counter has overflowed past Integer.MAX_VALUE.
                                    int i3 = i2 + i;
                                    if (i2 < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    PaymentListItem paymentListItem = (PaymentListItem) next;
                                    SimpleDateFormat simpleDateFormat = AppUtils.apiDateFormat;
                                    String formatIsoToDate = AppUtils.formatIsoToDate(paymentListItem.getDate());
                                    String previousDate;
                                    // The first item of a page is compared with the date left by
                                    // the previous page, so a page that continues the same day
                                    // gets no duplicate header.
                                    if (i2 == 0) {
                                        previousDate = paymentViewModel.lastDate;
                                    } else {
                                        // i2 is lowered to the previous index only for this lookup
                                        // and is restored from i3 below.
                                        i2 -= i;
                                        previousDate = AppUtils.formatIsoToDate(((PaymentListItem) content2.get(i2)).getDate());
                                    }
                                    // A header is inserted whenever the day changes. Example: with
                                    // lastDate D1 and page dates D1, D1, D2, the result is item,
                                    // item, header D2, item.
                                    if (!kotlin.jvm.internal.Intrinsics.areEqual(previousDate, formatIsoToDate)) {
                                        DateObject dateObject = new DateObject();
                                        dateObject.setDate(formatIsoToDate);
                                        arrayList2.add(dateObject);
                                    }
                                    arrayList2.add(paymentListItem);
                                    i2 = i3;
                                }
                                SimpleDateFormat simpleDateFormat2 = AppUtils.apiDateFormat;
                                // Remembers the last item's day for the next page; an empty page
                                // leaves lastDate unchanged.
                                paymentViewModel.lastDate = AppUtils.formatIsoToDate(((PaymentListItem) CollectionsKt.last(content2)).getDate());
                            }
                            arrayList.addAll(arrayList2);
                        }
                    }
                    PaymentListAdapter paymentListAdapter = fragment.lastActionsAdapter;
                    if (paymentListAdapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lastActionsAdapter");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "newList");
                    // The adapter gets the whole accumulated list, and notifyDataSetChanged
                    // redraws all rows, not just the new page.
                    paymentListAdapter.setItems(arrayList);
                    paymentListAdapter.notifyDataSetChanged();
                    // Visibility 0 is VISIBLE and 8 is GONE; the empty placeholder shows only when
                    // no payments have been gathered at all.
                    if (arrayList.isEmpty()) {
                        ((MultiLayoutBinding2) ((CardBinding) fragment.getBinding().lastActionsLayout).emptyLayout).asLinearLayout().setVisibility(0);
                    } else {
                        ((MultiLayoutBinding2) ((CardBinding) fragment.getBinding().lastActionsLayout).emptyLayout).asLinearLayout().setVisibility(8);
                    }
                }
                return;
            case 2:
                Resource resource2 = (Resource) obj;
                int defaultIndex2 = DashboardFragment2.defaultIndex;
                fragment.getClass();
                // Only a success that carries a count key updates the title; errors and a missing
                // key leave it as it was.
                if (ResultStatus.ordinal(resource2.status) == 0) {
                    Object data2 = resource2.data;
                    if (data2 != null) {
                        JsonObject json = (JsonObject) data2;
                        if (json.has("count")) {
                            int d = json.get("count").getAsInt();
                            DashboardBinding dashboardBinding = fragment.getBinding();
                            String w = fragment.getString(R.string._doc);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(w, "getString(R.string._doc)");
                            // The count fills the single format argument of the _doc string.
                            String format = String.format(w, Arrays.copyOf(new Object[]{Integer.valueOf(d)}, 1));
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                            dashboardBinding.titleView.setText(format);
                            Drawable dot = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.green_dot);
                            // Example: count 0 keeps the green dot and count 3 switches to red;
                            // negative counts also stay green.
                            if (d > 0) {
                                dot = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.red_dot);
                            }
                            // The dot is placed at the start of the title text at its intrinsic
                            // size.
                            fragment.getBinding().titleView.setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null);
                        }
                    }
                }
                return;
            case 4:
                Resource resource3 = (Resource) obj;
                int defaultIndex3 = DashboardFragment2.defaultIndex;
                fragment.getClass();
                // Ordinal 2 starts the card shimmer, 1 stops it and reports the error, and 0 fills
                // the card slider; other ordinals do nothing.
                int c2 = ResultStatus.ordinal(resource3.status);
                if (c2 != 0) {
                    if (c2 != 1) {
                        if (c2 == 2) {
                            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) fragment.getBinding().cardBinding;
                            shimmerFrameLayout.startShimmer();
                            shimmerFrameLayout.setVisibility(0);
                        }
                    } else {
                        ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) fragment.getBinding().cardBinding;
                        shimmerFrameLayout2.stopShimmer();
                        shimmerFrameLayout2.setVisibility(8);
                        fragment.showError(resource3.error, null);
                    }
                } else {
                    // The shimmer is stopped before the list is read, so it hides on success even
                    // when no cards arrive.
                    ShimmerFrameLayout shimmerFrameLayout3 = (ShimmerFrameLayout) fragment.getBinding().cardBinding;
                    shimmerFrameLayout3.stopShimmer();
                    shimmerFrameLayout3.setVisibility(8);
                    // cardList is appended to, never cleared, in this branch. Content that is
                    // null or empty adds nothing.
                    ArrayList arrayList3 = fragment.getCardList();
                    Object data3 = resource3.data;
                    if (data3 != null) {
                        CommonListObject commonListObject2 = (CommonListObject) data3;
                        Collection content3 = commonListObject2.getContent();
                        if (content3 != null && !content3.isEmpty()) {
                            arrayList3.addAll(commonListObject2.getContent());
                        }
                    }
                    // Runs whether or not cards arrived, before the layouts are switched.
                    fragment.scrollToTop();
                    // With no cards, the footer, root and header layouts hide and the balance
                    // layout shows.
                    if (arrayList3.isEmpty()) {
                        fragment.getBinding().footerLayout.setVisibility(8);
                        fragment.getBinding().rootLayout.setVisibility(8);
                        ((ButtonBinding) fragment.getBinding().headerBinding).rootLayout.setVisibility(8);
                        ((ButtonBinding) fragment.getBinding().balanceBinding).rootLayout.setVisibility(0);
                    } else {
                        // A Card built with false is appended after the real cards, so the adapter
                        // gets one more entry than was received: on a first load, three cards give
                        // a list of four.
                        arrayList3.add(new Card(false));
                        HomeSliderAdapter homeSliderAdapter = fragment.cardAdapter;
                        if (homeSliderAdapter == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cardAdapter");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList3, "newList");
                        homeSliderAdapter.setMList(arrayList3);
                        homeSliderAdapter.notifyDataSetChanged();
                        // Clearing the flag here means the saved position is restored once, on the
                        // first successful card load after the activity result that set it.
                        if (fragment.getHasLoaded()) {
                            fragment.setHasLoaded(false);
                            RecyclerView.LayoutManager layoutManager = ((RecyclerView) fragment.getBinding().subtitleView).getLayoutManager();
                            if (layoutManager != null) {
                                // The index comes from the SCROLL_CARD extra; when the slider has
                                // no layout manager the scroll is skipped.
                                layoutManager.smoothScrollToPosition((RecyclerView) fragment.getBinding().subtitleView, null, fragment.getSavedScrollPosition());
                            }
                        }
                    }
                }
                return;
            case 5:
                Resource resource4 = (Resource) obj;
                int defaultIndex4 = DashboardFragment2.defaultIndex;
                fragment.getClass();
                // Ordinals map as in the card branch but drive the detailView shimmer instead.
                int c3 = ResultStatus.ordinal(resource4.status);
                if (c3 != 0) {
                    if (c3 != 1) {
                        if (c3 == 2) {
                            ShimmerFrameLayout shimmerFrameLayout4 = (ShimmerFrameLayout) fragment.getBinding().detailView;
                            shimmerFrameLayout4.startShimmer();
                            shimmerFrameLayout4.setVisibility(0);
                        }
                    } else {
                        ShimmerFrameLayout shimmerFrameLayout5 = (ShimmerFrameLayout) fragment.getBinding().detailView;
                        shimmerFrameLayout5.stopShimmer();
                        shimmerFrameLayout5.setVisibility(8);
                        fragment.showError(resource4.error, null);
                    }
                } else {
                    // Same handling as mode 4, but for detailView, accountList and accountAdapter.
                    ShimmerFrameLayout shimmerFrameLayout6 = (ShimmerFrameLayout) fragment.getBinding().detailView;
                    shimmerFrameLayout6.stopShimmer();
                    shimmerFrameLayout6.setVisibility(8);
                    ArrayList arrayList4 = fragment.getAccountList();
                    Object data4 = resource4.data;
                    if (data4 != null) {
                        CommonListObject commonListObject3 = (CommonListObject) data4;
                        Collection content4 = commonListObject3.getContent();
                        if (content4 != null && !content4.isEmpty()) {
                            List content5 = commonListObject3.getContent();
                            kotlin.jvm.internal.Intrinsics.checkNotNull(content5);
                            arrayList4.addAll(content5);
                        }
                    }
                    fragment.scrollToTop();
                    // Unlike the card branch, an empty account list hides the balance layout and
                    // shows the header layout.
                    if (arrayList4.isEmpty()) {
                        fragment.getBinding().rootLayout.setVisibility(8);
                        fragment.getBinding().footerLayout.setVisibility(8);
                        ((ButtonBinding) fragment.getBinding().balanceBinding).rootLayout.setVisibility(8);
                        ((ButtonBinding) fragment.getBinding().headerBinding).rootLayout.setVisibility(0);
                    } else {
                        // An AccountInfo built with false is appended after the real accounts;
                        // unlike the card branch, no saved scroll position is restored here.
                        arrayList4.add(new AccountInfo(false));
                        HomeSliderAdapter homeSliderAdapter2 = fragment.accountAdapter;
                        if (homeSliderAdapter2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("accountAdapter");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList4, "newList");
                        homeSliderAdapter2.setMList(arrayList4);
                        homeSliderAdapter2.notifyDataSetChanged();
                    }
                }
                return;
            default:
                Resource resource5 = (Resource) obj;
                int defaultIndex5 = DashboardFragment2.defaultIndex;
                fragment.getClass();
                // Ordinal 1 reports the error; only 0 with a response not yet marked as read
                // builds the dialog.
                int c4 = ResultStatus.ordinal(resource5.status);
                if (c4 != 0) {
                    if (c4 == 1) {
                        fragment.showError(resource5.error, null);
                    }
                } else {
                    UpdateDescriptionResponse updateDescriptionResponse = (UpdateDescriptionResponse) resource5.data;
                    if (updateDescriptionResponse != null && !updateDescriptionResponse.getDescriptionIsRead()) {
                        Iterable<UpdateDescriptionResponse.Description> descriptions = updateDescriptionResponse.getDescriptions();
                        // Each description adds a " · " prefix and a trailing line break. Example:
                        // descriptions A and B give " · A" and " · B" on separate lines. Null
                        // descriptions leave the text empty.
                        String text = "";
                        if (descriptions != null) {
                            for (UpdateDescriptionResponse.Description item : descriptions) {
                                StringBuilder builder = new StringBuilder().append(text).append(" · ");
                                builder.append(item.getDescription());
                                builder.append('\n');
                                text = builder.toString();
                            }
                        }
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "description");
                        // An already showing dialog is left alone, so a repeated notice does not
                        // reconfigure or reopen it, and the text built above is dropped.
                        if (!fragment.getCustomDialog().isShowing()) {
                            String w2 = fragment.getString(R.string.welcome_to_updates);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(w2, "getString(R.string.welcome_to_updates)");
                            DashboardFragment2 dashboardFragment2 = fragment;
                            // setupDialog sets the title and message first; the button, listener
                            // and styling are then applied to the same dialog instance before it
                            // is shown.
                            dashboardFragment2.setupDialog(w2, text, null, null);
                            String w3 = dashboardFragment2.getString(R.string.i_got_acquainted);
                            // Taps on the left button are routed to a CallbackDispatcher bound to
                            // the fragment.
                            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(3, dashboardFragment2);
                            MessageDialog customDialog = dashboardFragment2.getCustomDialog();
                            customDialog.leftButtonText = w3;
                            customDialog.inputListener = callbackDispatcher;
                            MessageDialog customDialog2 = dashboardFragment2.getCustomDialog();
                            // Text is start-aligned so the bulleted lines line up on the left.
                            customDialog2.alignTextStart = true;
                            customDialog2.iconRes = R.drawable.ic_update_dialog;
                            customDialog2.textColor = R.color.blackColor;
                            // show() comes last so the dialog opens with every setting above
                            // already applied.
                            dashboardFragment2.getCustomDialog().show();
                        }
                    }
                }
                return;
        }
    }
}
