package app.company;

/**
 * Forwards its onContextAvailable() callback to the host's inject(), which runs at most once.
 */
public final class CompanyListInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final CompanyListActivityBase host;

    public CompanyListInjectListener(CompanyListActivityBase host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        host.inject();
    }
}
