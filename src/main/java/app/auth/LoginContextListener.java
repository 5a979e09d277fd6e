package app.auth;

import app.activity.ContextReadyListener;

/**
 * Added in the BaseLoginActivity constructor. It runs that activity's one-time injection when the
 * context becomes ready.
 */
public final class LoginContextListener implements ContextReadyListener {
    public final BaseLoginActivity activity;

    public LoginContextListener(BaseLoginActivity baseLoginActivity) {
        this.activity = baseLoginActivity;
    }

    @Override
    public final void onContextReady() {
        this.activity.injectOnce();
    }
}
