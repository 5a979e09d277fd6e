/*
 * Connects the AndroidX context-aware callback to BaseCertificateActivity, so its one-time
 * injection runs when the activity's context becomes available.
 */
package app.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class CertificateActivityContextListener implements OnContextAvailableListener {
    public final BaseCertificateActivity activity;

    public CertificateActivityContextListener(BaseCertificateActivity baseCertificateActivity) {
        this.activity = baseCertificateActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context argument is not used; the injected flag inside injectOnce makes repeat calls
        // harmless.
        this.activity.injectOnce();
    }
}
