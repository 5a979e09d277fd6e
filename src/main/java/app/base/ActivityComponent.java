package app.base;

/**
 * The activity component as InjectableActivity sees it.
 */
public interface ActivityComponent {
    void injectActivity();
}
