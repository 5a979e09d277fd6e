/*
 * Base activity that registers a context-available callback in its constructor. Through
 * injectOnce, it runs injection at most once per instance, guarded by the injected flag.
 */
package app.card.ui;

import az.unibank.mbanking.corporate.ui.card.CardRequisitesActivity;

import app.base.BaseActivity;

public abstract class InjectingActivity extends BaseActivity {
    public boolean injected = false;

    public InjectingActivity() {
        addOnContextAvailableListener(new InjectInitCallback(this));
    }

    @Override
    public final void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            // Both casts throw ClassCastException unless the component implements Injectable and
            // this object is a CardRequisitesActivity.
            Injectable injectable = (Injectable) generatedComponent();
            CardRequisitesActivity activity = (CardRequisitesActivity) this;
            injectable.inject();
        }
    }
}
