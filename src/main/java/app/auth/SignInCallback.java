/*
 * A single no-argument notification, onFinished, that passes no result.
 */
package app.auth;

public interface SignInCallback {
    void onFinished();
}
