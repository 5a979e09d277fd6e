/*
 * Runs the owning activity's one-time injection when its context becomes available, bridging the
 * androidx context listener to injectOnce.
 */
package app.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InitCallback implements OnContextAvailableListener {
    public final InjectingActivity activity;

    public InitCallback(InjectingActivity injectingActivity) {
        this.activity = injectingActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectOnce();
    }
}
