package app.fragment3;

/**
 * Fragment injection entry point.
 */
public interface FragmentInjector {
    /**
     * Called at most once per fragment instance, from onAttach, on the component from b().
     */
    void inject();
}
