package app.singleactivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Forwards its onContextAvailable callback to the host's inject(), which runs at most once.
 */
public final class SingleActivityInjectListener implements OnContextAvailableListener {
    public final SingleActivityBase host;

    public SingleActivityInjectListener(SingleActivityBase host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        host.inject();
    }
}
