package app.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Added in the BaseSecureActivity constructor. When the context is ready, it triggers one-time
 * injection.
 */
public final class SecureActivityContextListener implements OnContextAvailableListener {
    public final BaseSecureActivity activity;

    public SecureActivityContextListener(BaseSecureActivity baseSecureActivity) {
        this.activity = baseSecureActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectOnce();
    }
}
