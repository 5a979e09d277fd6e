/*
 * Hook that BaseSecureActivity calls on its generated component during one-time injection.
 */
package app.auth;

public interface VerificationCallback {
    void onVerified();
}
