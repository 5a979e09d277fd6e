package app.singleactivity;

/**
 * Forwards its a() callback to the host's inject(), which runs at most once.
 */
public final class SingleActivityInjectListener implements b.b_2 {
    public final SingleActivityBase host;

    public SingleActivityInjectListener(SingleActivityBase host) {
        this.host = host;
    }

    @Override
    public final void a() {
        host.inject();
    }
}
