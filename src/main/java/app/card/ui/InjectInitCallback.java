package app.card.ui;

/**
 * Registered from the InjectingActivity constructor; when invoked it forwards to injectOnce.
 */
public final class InjectInitCallback implements b.b_2 {
    public final InjectingActivity host;

    public InjectInitCallback(InjectingActivity host) {
        this.host = host;
    }

    @Override
    public final void a() {
        this.host.injectOnce();
    }
}
