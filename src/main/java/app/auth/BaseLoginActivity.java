/*
 * Base for the login activity that waits until the activity has a context, through
 * LoginContextListener registered in the constructor. injectOnce then calls the generated
 * component's AuthCompletionCallback, at most once per instance.
 */
package app.auth;

import az.unibank.mbanking.corporate.ui.auth.LoginActivity;

import app.base.BaseActivity;

public abstract class BaseLoginActivity extends BaseActivity {
    public boolean injected = false;

    public BaseLoginActivity() {
        addOnContextAvailableListener(new LoginContextListener(this));
    }

    @Override
    public final void injectOnce() {
        // Guarded by the instance flag, so the listener firing again does not repeat the callback.
        if (!injected) {
            injected = true;
            AuthCompletionCallback callback = (AuthCompletionCallback) generatedComponent();
            LoginActivity activity = (LoginActivity) this;
            callback.onDone();
        }
    }

}
