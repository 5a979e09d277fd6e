package app.pelnelin.viewmodel;

/**
 * Hook that HiltFragment casts its generated component to and calls once, on first attach.
 */
public interface FragmentInjector {

    void inject();
}
