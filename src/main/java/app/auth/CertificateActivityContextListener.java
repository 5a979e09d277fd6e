package app.auth;

import app.activity.ContextReadyListener;

/**
 * Added in the BaseCertificateActivity constructor. When the context is ready, it triggers that
 * activity's one-time injection.
 */
public final class CertificateActivityContextListener implements ContextReadyListener {
    public final BaseCertificateActivity activity;

    public CertificateActivityContextListener(BaseCertificateActivity baseCertificateActivity) {
        this.activity = baseCertificateActivity;
    }

    @Override
    public final void onContextReady() {
        this.activity.injectOnce();
    }
}
