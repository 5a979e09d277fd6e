/*
 * Forwards the activity's context-available callback to InjectingActivity.injectOnce, so injection
 * runs once a context exists rather than in the constructor.
 */
package app.card.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InjectInitCallback implements OnContextAvailableListener {
    public final InjectingActivity host;

    public InjectInitCallback(InjectingActivity host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.host.injectOnce();
    }
}
