/*
 * Component contract that ProfileFragmentBase casts its component to before injecting.
 */
package app.company;

public interface FragmentInjector {

    void injectOthersFragment();
}
