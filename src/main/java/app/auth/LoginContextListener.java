/*
 * Connects the AndroidX context-aware callback to BaseLoginActivity, so its one-time injection
 * runs when the activity's context becomes available.
 */
package app.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LoginContextListener implements OnContextAvailableListener {
    public final BaseLoginActivity activity;

    public LoginContextListener(BaseLoginActivity baseLoginActivity) {
        this.activity = baseLoginActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context is ignored; injectOnce's flag makes repeat notifications do nothing.
        this.activity.injectOnce();
    }
}
