/*
 * One click listener class serves three controls of the credit details screen, picked by the mode
 * given at construction. Mode 0 opens the information screen for the selected credit, mode 1 opens
 * its loan graph, and any other mode goes back. Both credit modes read the current item from the
 * activity's items list at selectedPosition, so that index must be valid when the click happens.
 */
package app.ui.credit;

import android.content.Intent;
import android.view.View;

import az.unibank.mbanking.corporate.data.model.CreditItem;
import az.unibank.mbanking.corporate.ui.products.credit.CreditDetailsActivity;
import az.unibank.mbanking.corporate.ui.products.credit.CreditInformationActivity;
import az.unibank.mbanking.corporate.ui.products.credit.CreditLoanGraphActivity;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CreditDetailsClickListener implements View.OnClickListener {
    public final CreditDetailsActivity activity;
    public final int mode;
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        CreditDetailsActivity creditDetailsActivity = this.activity;
        switch (mode) {
            case 0: {
                int initialPosition = CreditDetailsActivity.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(creditDetailsActivity, "this$0");
                // The whole CreditItem is sent as a Serializable extra under "credit", with
                // request code 4 for the result.
                creditDetailsActivity.startActivityForResult(new Intent(creditDetailsActivity, CreditInformationActivity.class)
                        .putExtra("credit", (Serializable) creditDetailsActivity.items.get(creditDetailsActivity.selectedPosition)), 4);
                return;
            }
            case 1: {
                int initialPosition = CreditDetailsActivity.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(creditDetailsActivity, "this$0");
                Intent intent = new Intent(creditDetailsActivity, CreditLoanGraphActivity.class);
                ArrayList arrayList = creditDetailsActivity.items;
                // Only the branch and the system number are sent, under "branch" and "agrNo", not
                // the whole item.
                creditDetailsActivity.startActivity(intent.putExtra("branch", ((CreditItem) arrayList.get(creditDetailsActivity.selectedPosition)).getBranch())
                        .putExtra("agrNo", ((CreditItem) arrayList.get(creditDetailsActivity.selectedPosition)).getSystemNumber()));
                return;
            }
            default: {
                int initialPosition = CreditDetailsActivity.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(creditDetailsActivity, "this$0");
                creditDetailsActivity.onBackPressed();
            }
        }
    }
    public CreditDetailsClickListener(CreditDetailsActivity creditDetailsActivity, int mode) {
        this.mode = mode;
        this.activity = creditDetailsActivity;
    }
}
