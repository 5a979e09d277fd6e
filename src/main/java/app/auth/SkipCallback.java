/*
 * One no-argument callback method, onSkip, that returns nothing.
 */
package app.auth;

public interface SkipCallback {
    void onSkip();
}
