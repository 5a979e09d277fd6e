package app.account;

import app.base.BaseActivity;

import az.unibank.mbanking.corporate.ui.account.AccountRequisitesActivity;

public abstract class InjectingActivity extends BaseActivity {
    /**
     * Set before inject runs, so any later injectOnce call, even a reentrant one, does nothing.
     */
    public boolean injected = false;

    public InjectingActivity() {
        C(new InitCallback(this));
    }

    @Override
    public final void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            AccountRequisitesInjector injector = (AccountRequisitesInjector) b();
            AccountRequisitesActivity activity = (AccountRequisitesActivity) this;
            injector.inject();
        }
    }
}
