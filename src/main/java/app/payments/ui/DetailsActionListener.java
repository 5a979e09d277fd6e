/*
 * Handles clicks on the payment details screen, with one class serving three roles chosen by the
 * action code given at construction. Code 0 goes back, code 1 opens a confirmation dialog for
 * deleting the payment, and any other code dismisses the activity's dialog. The delete dialog is
 * given a PaymentDeleteConfirmHandler together with a new listener of this class built with code
 * 2. That code lands in the default branch, so the two branches cooperate to open and then close
 * the same dialog.
 */
package app.payments.ui;

import android.view.View;

import app.base.BaseActivity;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.ui.payments.PaymentHistoryDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsActionListener implements View.OnClickListener {
    public final int action;
    public final PaymentHistoryDetailsActivity activity;

    public DetailsActionListener(PaymentHistoryDetailsActivity paymentHistoryDetailsActivity, int action) {
        this.action = action;
        this.activity = paymentHistoryDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PaymentHistoryDetailsActivity paymentHistoryDetailsActivity = this.activity;
        // Only 0 and 1 are matched; every other value, including the 2 passed to the dialog below,
        // takes the default branch.
        switch (action) {
            case 0:
                int backFlag =  PaymentHistoryDetailsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(paymentHistoryDetailsActivity, "this$0");
                paymentHistoryDetailsActivity.onBackPressed();
                return;
            case 1:
                int deleteFlag =  PaymentHistoryDetailsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(paymentHistoryDetailsActivity, "this$0");
                // The four texts are read from string resources on each click, so the dialog
                // follows the app's current locale.
                String string = paymentHistoryDetailsActivity.getString(R.string.attention);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.attention)");
                String string2 = paymentHistoryDetailsActivity.getString(R.string.sure_to_delete_payment);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.sure_to_delete_payment)");
                String string3 = paymentHistoryDetailsActivity.getString(R.string.yes);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.yes)");
                String string4 = paymentHistoryDetailsActivity.getString(R.string.close);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.close)");
                BaseActivity.Companion.showCustomDialog(paymentHistoryDetailsActivity, string, string2, string3, string4, new PaymentDeleteConfirmHandler(paymentHistoryDetailsActivity), new DetailsActionListener(paymentHistoryDetailsActivity, 2));
                return;
            default:
                int dismissFlag =  PaymentHistoryDetailsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(paymentHistoryDetailsActivity, "this$0");
                // Dismisses whatever dialog the activity currently holds; this is the dialog that
                // action 1 showed.
                paymentHistoryDetailsActivity.getDialog().dismiss();
                return;
        }
    }
}
