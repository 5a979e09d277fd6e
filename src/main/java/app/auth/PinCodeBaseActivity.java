package app.auth;

import app.base.BaseActivity;

/**
 * Base of PinCodeActivity; injection and the view model factory come from BaseActivity's bases.
 */
public abstract class PinCodeBaseActivity extends BaseActivity {
}
