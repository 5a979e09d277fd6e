/*
 * Handles results for the card order fragment: the account picker's activity result, plus three
 * LiveData streams of Resource chosen by variant. Variant 1 turns cashout limits into formatted
 * strings for a selector dialog, and variant 2 does the same for durations with their fees. Any
 * other variant stores the urgent order fee and shows it as commission text. Every stream toggles
 * the progress dialog and passes errors to handleErrorResponse.
 */
package app.ui.cardorder;

import android.content.Intent;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.data.model.CashoutLimitResponse;
import az.unibank.mbanking.corporate.data.model.DurationResponse;
import az.unibank.mbanking.corporate.data.model.UrgentOrderDetailResponse;
import az.unibank.mbanking.corporate.ui.products.cardorder.CardOrderFragment;

import app.ui.binding.CardOrderContentBinding;

import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.corporate.remote.Resource;


public final class CardOrderResultHandler implements ActivityResultCallback<ActivityResult>, Observer<Object> {
    /**
     * 1 handles cashout limits, 2 durations, and any other value urgent order details;
     * onActivityResult ignores it.
     */
    public final int variant;
    public final CardOrderFragment fragment;

    public CardOrderResultHandler(CardOrderFragment cardOrderFragment, int variant) {
        this.variant = variant;
        this.fragment = cardOrderFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        int requestCode = CardOrderFragment.REQUEST_CODE;
        CardOrderFragment fragment = this.fragment;
        // Only an OK result with an AccountInfo extra changes the selection; cancelled or empty
        // results leave it as it was.
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                Serializable serializableExtra = intent.getSerializableExtra("accountResult");
                AccountInfo accountInfo = serializableExtra instanceof AccountInfo ? (AccountInfo) serializableExtra : null;
                if (accountInfo != null) {
                    fragment.selectedAccount = accountInfo;
                    // After the account display is updated, a CardOrderSheetRunnable with variant
                    // 0 is posted to the root layout, so it runs on a later pass of the UI thread
                    // after this callback returns.
                    fragment.updateAccountInfo();
                    ((CoordinatorLayout) fragment.binding.rootGroup).post(new CardOrderSheetRunnable(fragment, 0));
                }
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 1: {
                Resource resource = (Resource) obj;
                int requestCode = CardOrderFragment.REQUEST_CODE;
                CardOrderFragment fragment = this.fragment;
                // Status is shifted down by one: raw 1 becomes 0 and builds the list, 2 becomes 1
                // and reports the error, and 3 becomes 2 and shows progress; anything else is
                // ignored.
                int status = resource.getStatus() - 1;
                if (status == 0) {
                    fragment.hideProgressDialog();
                    Iterable iterable = (List) resource.getData();
                    // The list is pre-sized to the data's size, or 10 when the data is not a
                    // Collection; null data builds no list and shows no dialog, though progress is
                    // already hidden.
                    ArrayList arrayList = iterable != null ? new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10)) : null;
                    if (arrayList != null) {
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            // Each limit is formatted with cashout_limit_format, and the strings
                            // keep the data's order.
                            arrayList.add(fragment.getString(R.string.cashout_limit_format, ((CashoutLimitResponse) it.next()).getLimit()));
                        }
                        fragment.showSelectorDialog(arrayList, fragment.cashoutLimitPicker);
                        return;
                    }
                    return;
                } else if (status == 1) {
                    fragment.hideProgressDialog();
                    fragment.handleErrorResponse(resource.getError(), null);
                    return;
                } else if (status != 2) {
                    return;
                } else {
                    fragment.showProgressDialog();
                    return;
                }
            }
            case 2: {
                Resource resource = (Resource) obj;
                int requestCode = CardOrderFragment.REQUEST_CODE;
                CardOrderFragment fragment = this.fragment;
                // Same status mapping as the cashout branch.
                int status = resource.getStatus() - 1;
                if (status == 0) {
                    fragment.hideProgressDialog();
                    Iterable iterable = (List) resource.getData();
                    ArrayList arrayList = iterable != null ? new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10)) : null;
                    if (arrayList != null) {
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            DurationResponse durationResponse = (DurationResponse) it.next();
                            Integer duration = durationResponse.getDuration();
                            // A duration of exactly 1 uses the single format and any other value,
                            // null included, uses time_period_format; durations 1 and 3 pick the
                            // two strings in turn.
                            if (duration != null && duration.intValue() == 1) {
                                arrayList.add(fragment.getString(R.string.time_period_format_single, durationResponse.getDuration(), durationResponse.getFee()));
                            } else {
                                arrayList.add(fragment.getString(R.string.time_period_format, durationResponse.getDuration(), durationResponse.getFee()));
                            }
                        }
                        fragment.showSelectorDialog(arrayList, fragment.durationPicker);
                        return;
                    }
                    return;
                } else if (status == 1) {
                    fragment.hideProgressDialog();
                    fragment.handleErrorResponse(resource.getError(), null);
                    return;
                } else if (status != 2) {
                    return;
                } else {
                    fragment.showProgressDialog();
                    return;
                }
            }
            default: {
                Resource resource = (Resource) obj;
                int requestCode = CardOrderFragment.REQUEST_CODE;
                CardOrderFragment fragment = this.fragment;
                // Same status mapping, with the success case handled after the nested checks.
                int status = resource.getStatus() - 1;
                if (status != 0) {
                    if (status != 1) {
                        if (status != 2) {
                            return;
                        }
                        fragment.showProgressDialog();
                        return;
                    }
                    fragment.hideProgressDialog();
                    fragment.handleErrorResponse(resource.getError(), null);
                    return;
                }
                fragment.hideProgressDialog();
                UrgentOrderDetailResponse urgentOrderDetailResponse = (UrgentOrderDetailResponse) resource.getData();
                // selectedFee keeps the exact fee for the delivery bundle, while the text shows it
                // truncated by the int cast, so a fee of 12.75 appears as 12.
                fragment.selectedFee = urgentOrderDetailResponse != null ? urgentOrderDetailResponse.getFee() : null;
                TextView commissionText = ((CardOrderContentBinding) fragment.binding.firstView).commissionText;
                Double fee = urgentOrderDetailResponse != null ? urgentOrderDetailResponse.getFee() : null;
                Integer roundedFee = fee != null ? Integer.valueOf((int) fee.doubleValue()) : null;
                // A null response or fee gives null format arguments instead of skipping the text
                // update.
                commissionText.setText(fragment.getString(R.string.urgent_order_commission, roundedFee, urgentOrderDetailResponse != null ? urgentOrderDetailResponse.getCurrency() : null));
                return;
            }
        }
    }
}
