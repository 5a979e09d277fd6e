/*
 * Handles three clicks on the credit information screen by mode: 0 goes back, 1 opens a rename
 * dialog, and any other value dismisses the activity's dialog. For mode 1 the dialog's title,
 * message and two button labels come from string resources. The activity also receives a
 * CreditNameUpdater and a new listener of this same class in mode 2, whose click dismisses the
 * dialog. The credit's current name goes in as the last argument.
 */
package app.ui.credit;

import android.view.View;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.CreditItem;
import az.unibank.mbanking.corporate.ui.products.credit.CreditInformationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CreditInformationClickListener implements View.OnClickListener {
    public final CreditInformationActivity activity;
    public final int mode;
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        CreditInformationActivity creditInformationActivity = this.activity;
        switch (mode) {
            case 0: {
                int initialFlag = CreditInformationActivity.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(creditInformationActivity, "this$0");
                creditInformationActivity.onBackPressed();
                return;
            }
            case 1: {
                int initialFlag = CreditInformationActivity.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(creditInformationActivity, "this$0");
                String string = creditInformationActivity.getString(R.string.set_loan_name);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.set_loan_name)");
                String string2 = creditInformationActivity.getString(R.string.load_message_text);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.load_message_text)");
                String string3 = creditInformationActivity.getString(R.string.save);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.save)");
                String string4 = creditInformationActivity.getString(R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.cancel)");
                CreditNameUpdater creditNameUpdater = new CreditNameUpdater(creditInformationActivity);
                // Mode 2 falls into the default branch, which dismisses the dialog through
                // getDialog.
                CreditInformationClickListener creditInformationClickListener = new CreditInformationClickListener(creditInformationActivity, 2);
                String string5 = creditInformationActivity.getString(R.string.naming);
                Integer num = R.drawable.ic_credit_name_dialog;
                // credit must be set before this click; if it is unset, the code throws instead of
                // opening the dialog.
                CreditItem creditItem = creditInformationActivity.credit;
                if (creditItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("credit");
                    throw null;
                }
                // The name is read through getCreditName with the activity as its context
                // argument.
                creditInformationActivity.showDialogInternal(string, string2, string3, string4, creditNameUpdater, creditInformationClickListener, string5, num, creditItem.getCreditName(creditInformationActivity));
                return;
            }
            default: {
                int initialFlag = CreditInformationActivity.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(creditInformationActivity, "this$0");
                // Dismisses whatever dialog getDialog returns at the time of the click.
                creditInformationActivity.getDialog().dismiss();
            }
        }
    }
    public CreditInformationClickListener(CreditInformationActivity creditInformationActivity, int mode) {
        this.mode = mode;
        this.activity = creditInformationActivity;
    }
}
