package ui.hilt;

/**
 * BaseHiltFragment casts its component to this; injectStaticPersonalInfoFragment runs at most once.
 */
public interface FragmentInjector {

    void injectStaticPersonalInfoFragment();
}
