/*
 * Base for the certificate selector activity: the constructor registers a listener, and once a
 * context is available it calls injectOnce. That method casts the generated component to
 * CertificateSelectionCallback and calls it, once per instance.
 */
package app.auth;

import az.unibank.mbanking.corporate.ui.auth.AsanCertificateSelectorActivity;

import app.base.BaseActivity;

public abstract class BaseCertificateActivity extends BaseActivity {
    public boolean injected = false;

    @Override
    public final void injectOnce() {
        // The flag is set before the component call, so repeated context callbacks leave the
        // injection at one.
        if (!injected) {
            injected = true;
            CertificateSelectionCallback component = (CertificateSelectionCallback) generatedComponent();
            AsanCertificateSelectorActivity activity = (AsanCertificateSelectorActivity) this;
            component.onCertificateSelected();
        }
    }

    public BaseCertificateActivity() {
        addOnContextAvailableListener(new CertificateActivityContextListener(this));
    }

}
