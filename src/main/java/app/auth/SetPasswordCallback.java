/*
 * Single-method hook interface, with no arguments and no result.
 */
package app.auth;

public interface SetPasswordCallback {

    void onPasswordSet();
}
