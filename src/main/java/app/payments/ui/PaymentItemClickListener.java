/*
 * Handles the action buttons on a payment's details screen, choosing the behaviour from the action
 * code given at construction and acting on the item captured with it. Codes 0 and 1 ask the
 * activity's view model for the payment transfer of the item's workflow id and differ only in the
 * boolean they pass. Code 2 opens MigrationActivity with the item's download URI. Any other code
 * approves the payment, using one of two view-model calls chosen by the activity's source. Every
 * branch except code 2 requires a non-null workflow id.
 */
package app.payments.ui;

import android.content.Intent;
import android.view.View;

import az.unibank.mbanking.corporate.data.model.PaymentListItem;
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel;
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity;
import az.unibank.mbanking.corporate.ui.payments.PaymentHistoryDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentItemClickListener implements View.OnClickListener {
    public final int action;
    public final PaymentHistoryDetailsActivity activity;
    public final PaymentListItem item;

    public PaymentItemClickListener(PaymentHistoryDetailsActivity paymentHistoryDetailsActivity, PaymentListItem paymentListItem, int action) {
        this.action = action;
        this.activity = paymentHistoryDetailsActivity;
        this.item = paymentListItem;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PaymentListItem paymentListItem = this.item;
        PaymentHistoryDetailsActivity paymentHistoryDetailsActivity = this.activity;
        switch (action) {
            case 0: {
                int defaultFlag =  PaymentHistoryDetailsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(paymentHistoryDetailsActivity, "this$0");
                Intrinsics.checkNotNullParameter(paymentListItem, "$item");
                PaymentViewModel viewModel = paymentHistoryDetailsActivity.getViewModel();
                Integer wfId = paymentListItem.getWfId();
                // getWfId may return null. checkNotNull then throws a NullPointerException before
                // the view model is reached, so no request is sent for an item without a workflow
                // id.
                Intrinsics.checkNotNull(wfId);
                // Passing false is the only difference from action 1, which sends the same id with
                // true.
                viewModel.getPaymentTransfer(wfId, false);
                return;
            }
            case 1: {
                int defaultFlag =  PaymentHistoryDetailsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(paymentHistoryDetailsActivity, "this$0");
                Intrinsics.checkNotNullParameter(paymentListItem, "$item");
                PaymentViewModel viewModel = paymentHistoryDetailsActivity.getViewModel();
                Integer wfId = paymentListItem.getWfId();
                Intrinsics.checkNotNull(wfId);
                viewModel.getPaymentTransfer(wfId, true);
                return;
            }
            case 2: {
                int defaultFlag =  PaymentHistoryDetailsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(paymentHistoryDetailsActivity, "this$0");
                Intrinsics.checkNotNullParameter(paymentListItem, "$item");
                // This branch never reads the workflow id, so it works for items that lack one.
                // The item's download URI is sent as the fileUrl extra alongside three fixed flag
                // extras.
                Intent intent = new Intent(paymentHistoryDetailsActivity, MigrationActivity.class);
                intent.putExtra("isUrl", true);
                intent.putExtra("flow", 3);
                intent.putExtra("fileUrl", paymentListItem.getDownloadUri());
                intent.putExtra("backToMain", false);
                paymentHistoryDetailsActivity.startActivity(intent);
                return;
            }
            // Approval goes through paymentApproval (ASAN) only when source equals "ASAN". Any other
            // source, including null, goes through paymentApprovalWithOTP.
            default: {
                int defaultFlag =  PaymentHistoryDetailsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(paymentHistoryDetailsActivity, "this$0");
                Intrinsics.checkNotNullParameter(paymentListItem, "$item");
                // areEqual tolerates null and compares exactly, so a source differing only in
                // letter case is also sent down the other path.
                if (Intrinsics.areEqual(paymentHistoryDetailsActivity.getSource(), "ASAN")) {
                    PaymentViewModel viewModel = paymentHistoryDetailsActivity.getViewModel();
                    Integer wfId = paymentListItem.getWfId();
                    Intrinsics.checkNotNull(wfId);
                    viewModel.paymentApproval(wfId);
                    return;
                } else {
                    PaymentViewModel viewModel = paymentHistoryDetailsActivity.getViewModel();
                    Integer wfId = paymentListItem.getWfId();
                    Intrinsics.checkNotNull(wfId);
                    viewModel.paymentApprovalWithOTP(wfId);
                    return;
                }
            }
        }
    }
}
