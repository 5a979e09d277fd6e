package activitycode;

/**
 * Injector obtained from the fragment's Hilt component.
 */
public interface FragmentComponent {

    /**
     * Called at most once per fragment, from BaseHiltFragment.onAttach.
     */
    void injectStaticActivityCodeFragment();
}
