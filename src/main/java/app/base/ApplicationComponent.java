package app.base;

/**
 * The application's component as InjectableApplication sees it.
 */
public interface ApplicationComponent {
    void injectApplication();
}
