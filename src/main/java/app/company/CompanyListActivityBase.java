/*
 * Base activity that runs dependency injection once: its constructor registers a listener that
 * calls inject() when the context becomes available. The injected flag stops any later call from
 * injecting again.
 */
package app.company;

import app.base.BaseActivity;

import az.unibank.mbanking.corporate.ui.other.CompanyListActivity;

public abstract class CompanyListActivityBase extends BaseActivity {

    public boolean injected = false;

    public CompanyListActivityBase() {
        super();
        _init();
    }

    private void _init() {
        addOnContextAvailableListener(new CompanyListInjectListener(this));
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            app.base.ActivityComponent injector = (app.base.ActivityComponent) generatedComponent();
            CompanyListActivity activity = (CompanyListActivity) this;
            injector.injectActivity();
        }
    }
}
