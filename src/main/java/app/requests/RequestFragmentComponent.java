package app.requests;

/**
 * HiltFragmentBase casts its component to this; inject runs at most once.
 */
public interface RequestFragmentComponent {

    void inject();
}
