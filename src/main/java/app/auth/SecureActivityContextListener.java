package app.auth;

import app.activity.ContextReadyListener;

/**
 * Added in the BaseSecureActivity constructor. When the context is ready, it triggers one-time
 * injection.
 */
public final class SecureActivityContextListener implements ContextReadyListener {
    public final BaseSecureActivity activity;

    public SecureActivityContextListener(BaseSecureActivity baseSecureActivity) {
        this.activity = baseSecureActivity;
    }

    @Override
    public final void onContextReady() {
        this.activity.injectOnce();
    }
}
