package app.account;

public final class InitCallback implements b.b_2 {
    public final InjectingActivity activity;

    public InitCallback(InjectingActivity injectingActivity) {
        this.activity = injectingActivity;
    }

    /**
     * Delegates to injectOnce, which ignores every call after the first.
     */
    @Override
    public final void a() {
        this.activity.injectOnce();
    }
}
