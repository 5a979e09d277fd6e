/*
 * Observes two streams for CardRequisitesActivity, chosen by kind. Kind 0 receives a Resource
 * holding a downloaded body. On success it passes the byte stream and content length to the view
 * model's uploadFile under the name cardRequisites.pdf. It shows the error on failure and progress
 * while loading. Any other kind receives a file name, resolves it in the cache directory through
 * the app's FileProvider and starts a send intent for it as a PDF.
 */
package app.card.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import az.unibank.mbanking.corporate.ui.account.AccountRequisitesViewModel;
import az.unibank.mbanking.corporate.ui.card.CardRequisitesActivity;

import app.corporate.remote.Resource;
import status.ResultStatus;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import okhttp3.ResponseBody;

public final class CardRequisitesObserver implements Observer {
    public final int kind;
    public final CardRequisitesActivity activity;

    public CardRequisitesObserver(CardRequisitesActivity cardRequisitesActivity, int kind) {
        this.kind = kind;
        this.activity = cardRequisitesActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        CardRequisitesActivity cardRequisitesActivity = this.activity;
        switch (kind) {
            case 0: {
                Resource resource = (Resource) value;
                int defaultValue = CardRequisitesActivity.DEFAULT_VALUE;
                cardRequisitesActivity.getClass();
                int ordinal = ResultStatus.ordinal(resource.status);
                if (ordinal == 0) {
                    cardRequisitesActivity.hideProgress();
                    ResponseBody responseBody = (ResponseBody) resource.data;
                    if (responseBody != null) {
                        // A null body ends the branch with progress already hidden and nothing
                        // saved.
                        cardRequisitesActivity.getViewModel().uploadFile(cardRequisitesActivity, "cardRequisites.pdf", responseBody.byteStream(), responseBody.contentLength());
                        return;
                    }
                    return;
                } else if (ordinal == 1) {
                    cardRequisitesActivity.hideProgress();
                    cardRequisitesActivity.showErrorResponse(resource.error);
                    return;
                } else if (ordinal != 2) {
                    return;
                } else {
                    cardRequisitesActivity.showProgress();
                    return;
                }
            }
            default: {
                // The cast expects the LiveData for this kind to emit the file name as a String.
                String fileName = (String) value;
                int defaultValue = CardRequisitesActivity.DEFAULT_VALUE;
                // The name must point to a file under getCacheDir(). The authority is the package
                // name plus ".provider" and must match a declared provider, or getUriForFile
                // throws IllegalArgumentException.
                File file = new File(cardRequisitesActivity.getCacheDir(), fileName);
                Uri uri = FileProvider.getUriForFile(cardRequisitesActivity, cardRequisitesActivity.getApplicationContext().getPackageName() + ".provider", file);
                Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(\n         …           file\n        )");
                Intent intent = new Intent("android.intent.action.SEND");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // content URI.
                intent.addFlags(1);
                intent.setType("application/pdf");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // The intent is started directly with no chooser. startActivity throws
                // ActivityNotFoundException if no installed app can take a PDF send.
                cardRequisitesActivity.startActivity(intent);
                return;
            }
        }
    }
}
