/*
 * Observes two streams for the account requisites screen, chosen by kind. Kind 0 receives a
 * Resource wrapping the requisites download: it toggles the progress indicator, shows errors, and
 * on success passes the response body's stream to the view model's uploadFile under a fixed PDF
 * name. Any other kind receives a file name in the cache directory and sends that file to another
 * app as a PDF through a content URI.
 */
package app.account;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import az.unibank.mbanking.corporate.ui.account.AccountRequisitesActivity;
import az.unibank.mbanking.corporate.ui.account.AccountRequisitesViewModel;

import java.io.File;

import app.corporate.remote.Resource;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import status.ResultStatus;

public final class RequisitesObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final AccountRequisitesActivity activity;

    public RequisitesObserver(AccountRequisitesActivity accountRequisitesActivity, int kind) {
        this.kind = kind;
        this.activity = accountRequisitesActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        AccountRequisitesActivity accountRequisitesActivity = this.activity;
        switch (kind) {
            case 0:
                Resource resource = (Resource) obj;
                int activityValue = AccountRequisitesActivity.DEFAULT_VALUE;
                accountRequisitesActivity.getClass();
                // Status is handled by ordinal: 0 as success, 1 as failure showing resource.error,
                // 2 as in progress; any other ordinal changes nothing.
                int statusIndex = ResultStatus.ordinal(resource.status);
                if (statusIndex != 0) {
                    if (statusIndex == 1) {
                        accountRequisitesActivity.hideProgress();
                        accountRequisitesActivity.showErrorResponse(resource.error);
                        return;
                    } else if (statusIndex == 2) {
                        accountRequisitesActivity.showProgress();
                        return;
                    } else {
                        return;
                    }
                }
                accountRequisitesActivity.hideProgress();
                ResponseBody responseBody = (ResponseBody) resource.data;
                // A success without a body still hides the progress but saves nothing.
                if (responseBody != null) {
                    // OkHttp's contentLength is -1 when the length is unknown, and it is passed on
                    // unchanged.
                    accountRequisitesActivity.getViewModel().uploadFile(accountRequisitesActivity, "accountRequisites.pdf", responseBody.byteStream(), responseBody.contentLength());
                    return;
                }
                return;
            default:
                String fileName = (String) obj;
                int shareValue = AccountRequisitesActivity.DEFAULT_VALUE;
                // getUriForFile throws IllegalArgumentException if the cache file's location isn't
                // among the paths configured for this provider authority.
                File file = new File(accountRequisitesActivity.getCacheDir(), fileName);
                Uri uri = FileProvider.getUriForFile(accountRequisitesActivity, "az.unibank.mbanking.corporate.provider", file);
                Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(\n         \u2026           file\n        )");
                Intent intent = new Intent("android.intent.action.SEND");
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
                // read the content URI.
                intent.addFlags(1);
                intent.setType("application/pdf");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // startActivity throws ActivityNotFoundException if no installed app accepts a PDF
                // send.
                accountRequisitesActivity.startActivity(intent);
                return;
        }
    }
}
