package az.unibank.mbanking.corporate;

/**
 * Build constants of the app (the Android build tools generate this class).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "az.unibank.mbanking.corporate";
    public static final String BUILD_TYPE = "release";
}
