package app.auth;

import az.unibank.mbanking.corporate.ui.auth.AsanAuth2Activity;

import app.base.BaseActivity;

public abstract class BaseSecureActivity extends BaseActivity {
    public boolean injected = false;

    @Override
    public final void injectOnce() {
        // The flag keeps repeated context-ready callbacks from injecting twice. The cast requires
        // this to be an AsanAuth2Activity.
        if (!injected) {
            injected = true;
            AsanAuth2Component component = (AsanAuth2Component) generatedComponent();
            AsanAuth2Activity activity = (AsanAuth2Activity) this;
            component.inject();
        }
    }

    public BaseSecureActivity() {
        addContextReadyListener(new SecureActivityContextListener(this));
    }

}
