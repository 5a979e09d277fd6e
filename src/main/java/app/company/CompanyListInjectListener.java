package app.company;

/**
 * Forwards its a() callback to the host's inject(), which runs at most once.
 */
public final class CompanyListInjectListener implements b.b_2 {
    public final CompanyListActivityBase host;

    public CompanyListInjectListener(CompanyListActivityBase host) {
        this.host = host;
    }

    @Override
    public final void a() {
        host.inject();
    }
}
