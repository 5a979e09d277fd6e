package app.base;

/**
 * Registered by the InjectableActivity constructor; each invocation asks the host for its one-time
 * injection.
 */
public final class ActivityInjectCallback implements b.b_2 {
    public final InjectableActivity host;

    public ActivityInjectCallback(InjectableActivity activity) {
        this.host = activity;
    }

    @Override
    public final void a() {
        host.injectOnce();
    }
}
