/*
 * Base activity that registers InitCallback at construction, so injection runs once a context is
 * available.
 */
package app.account;

import app.base.BaseActivity;

import az.unibank.mbanking.corporate.ui.account.AccountRequisitesActivity;

public abstract class InjectingActivity extends BaseActivity {
    public boolean injected = false;

    public InjectingActivity() {
        addOnContextAvailableListener(new InitCallback(this));
    }

    @Override
    public final void injectOnce() {
        // The flag makes repeated context callbacks harmless; only the first one injects.
        if (!this.injected) {
            this.injected = true;
            app.card.ui.Injectable injector = (app.card.ui.Injectable) generatedComponent();
            // Any subclass other than AccountRequisitesActivity fails this cast.
            AccountRequisitesActivity activity = (AccountRequisitesActivity) this;
            injector.inject();
        }
    }
}
