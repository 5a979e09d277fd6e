package app.activitycode;

/**
 * BaseHiltFragment casts its component to this; inject runs at most once.
 */
public interface AddActivityCodeFragment_GeneratedInjector {

    void inject();
}
