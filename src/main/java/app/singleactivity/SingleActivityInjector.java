package app.singleactivity;

/**
 * SingleActivityBase casts its component to this; injectSingleActivity runs at most once.
 */
public interface SingleActivityInjector {

    void injectSingleActivity();
}
