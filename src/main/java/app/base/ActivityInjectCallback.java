/*
 * Passes the activity's context-available event to InjectableActivity.injectOnce, so injection
 * runs when the activity first gets a context.
 */
package app.base;

public final class ActivityInjectCallback implements androidx.activity.contextaware.OnContextAvailableListener {
    public final InjectableActivity host;

    public ActivityInjectCallback(InjectableActivity activity) {
        this.host = activity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        host.injectOnce();
    }
}
