/*
 * Handles two clicks on the account requisites screen, chosen by kind. Kind 0 goes back through
 * onBackPressed, and any other kind asks the screen's view model to load the requisites for the
 * shown account's id. It keeps no state beyond its two final fields.
 */
package app.account;

import android.view.View;

import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.ui.account.AccountRequisitesActivity;
import az.unibank.mbanking.corporate.ui.account.AccountRequisitesViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class RequisitesClickListener implements View.OnClickListener {
    /**
     * Zero means back; every other value, not only 1, sends the requisites request.
     */
    public final int kind;
    public final AccountRequisitesActivity activity;

    public RequisitesClickListener(AccountRequisitesActivity accountRequisitesActivity, int kind) {
        this.kind = kind;
        this.activity = accountRequisitesActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AccountRequisitesActivity accountRequisitesActivity = this.activity;
        switch (kind) {
            case 0:
                int backValue = AccountRequisitesActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(accountRequisitesActivity, "this$0");
                accountRequisitesActivity.onBackPressed();
                return;
            default:
                int requestValue = AccountRequisitesActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(accountRequisitesActivity, "this$0");
                AccountInfo accountInfo = accountRequisitesActivity.getAccountInfo();
                // With no account info or a null account id the click does nothing, so the view
                // model never receives a null id.
                if (accountInfo != null) {
                    String accountId = accountInfo.getAccountId();
                    if (accountId != null) {
                        AccountRequisitesViewModel accountRequisitesViewModel = accountRequisitesActivity.getViewModel();
                        accountRequisitesViewModel.getClass();
                        accountRequisitesViewModel.loadAccountRequisite(accountId);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
