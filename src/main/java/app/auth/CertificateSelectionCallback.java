/*
 * Single-method hook that BaseCertificateActivity calls on its generated component during one-time
 * injection.
 */
package app.auth;

public interface CertificateSelectionCallback {

    void onCertificateSelected();
}
