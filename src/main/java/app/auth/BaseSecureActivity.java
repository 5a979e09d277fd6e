/*
 * Base for the second authentication activity that delays injection until a context is available,
 * through SecureActivityContextListener registered in the constructor. injectOnce calls the
 * generated component's VerificationCallback once per instance.
 */
package app.auth;

import az.unibank.mbanking.corporate.ui.auth.AsanAuth2Activity;

import app.base.BaseActivity;

public abstract class BaseSecureActivity extends BaseActivity {
    public boolean injected = false;

    @Override
    public final void injectOnce() {
        // Set before the callback so a second context callback skips the work.
        if (!injected) {
            injected = true;
            VerificationCallback component = (VerificationCallback) generatedComponent();
            AsanAuth2Activity activity = (AsanAuth2Activity) this;
            component.onVerified();
        }
    }

    public BaseSecureActivity() {
        addOnContextAvailableListener(new SecureActivityContextListener(this));
    }

}
