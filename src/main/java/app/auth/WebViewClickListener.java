/*
 * Handles clicks on the web view screen: actions 0 and 1 both act as back, and any other action
 * continues authentication. Continuing passes the certResult and selectedTaxNumber extras this
 * activity received on to AsanAuth2Activity. It then finishes this activity so it leaves the back
 * stack.
 */
package app.auth;

import android.content.Intent;
import android.view.View;

import az.unibank.mbanking.corporate.data.model.CertResult;
import az.unibank.mbanking.corporate.ui.auth.AsanAuth2Activity;
import az.unibank.mbanking.corporate.ui.auth.WebViewActivity;

public final class WebViewClickListener implements View.OnClickListener {
    public final int action;
    public final WebViewActivity activity;

    public WebViewClickListener(WebViewActivity webViewActivity, int action) {
        this.action = action;
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity webViewActivity = this.activity;
        switch (this.action) {
            case 0:
                // Both back actions go through onBackPressed, so any back handling the activity
                // defines also applies here.
                webViewActivity.onBackPressed();
                return;
            case 1:
                webViewActivity.onBackPressed();
                return;
            default:
                CertResult certResult = (CertResult) webViewActivity.getIntent().getSerializableExtra("certResult");
                String stringExtra = webViewActivity.getIntent().getStringExtra("selectedTaxNumber");
                // A missing tax number is passed on as an empty string; certResult is forwarded as
                // read, even when null.
                webViewActivity.startActivity(new Intent(webViewActivity, AsanAuth2Activity.class).putExtra("certResult", certResult).putExtra("selectedTaxNumber", stringExtra != null ? stringExtra : ""));
                webViewActivity.finish();
                return;
        }
    }
}
