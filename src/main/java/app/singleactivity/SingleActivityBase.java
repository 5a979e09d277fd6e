/*
 * Activity base whose constructor registers a listener that calls inject() once a context is
 * available. The injected flag limits injection to the first call, and the instance must be a
 * SingleActivity for the cast.
 */
package app.singleactivity;

import app.base.BaseActivity;

import az.unibank.mbanking.corporate.clean.ui.SingleActivity;

public abstract class SingleActivityBase extends BaseActivity {

    public boolean injected = false;

    public SingleActivityBase() {
        super();
        _init();
    }

    private void _init() {
        addOnContextAvailableListener(new SingleActivityInjectListener(this));
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            SingleActivityInjector injector = (SingleActivityInjector) generatedComponent();
            SingleActivity activity = (SingleActivity) this;
            injector.injectSingleActivity();
        }
    }
}
