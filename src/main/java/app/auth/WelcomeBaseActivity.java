package app.auth;

import app.base.BaseActivity;

/**
 * Base of WelcomeActivity; injection and the view model factory come from BaseActivity's bases.
 */
public abstract class WelcomeBaseActivity extends BaseActivity {
}
