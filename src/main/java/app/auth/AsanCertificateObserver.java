/*
 * Reacts to resource updates for the certificate selector activity, and the kind fixed at
 * construction picks one of two flows. Both flows read the status the same way: status 1 hides
 * progress and uses the data, status 2 hides progress and shows the error, status 3 shows
 * progress, and any other status is ignored. Kind 0 saves a received user token and the activity's
 * selected identifier, opens PIN setup and finishes. Any other kind handles a certificate result:
 * it records the registration token on the activity, then either asks the view model to create a
 * token or shows a signing dialog.
 */
package app.auth;

import android.content.Intent;

import androidx.lifecycle.Observer;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.CertResult;
import az.unibank.mbanking.corporate.data.model.UserToken;
import az.unibank.mbanking.corporate.ui.auth.AsanCertificateSelectorActivity;
import az.unibank.mbanking.corporate.ui.auth.PinSetterActivity;
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel;

import app.corporate.remote.Resource;
import app.base.BaseActivity;
import app.base.PrefsProvider;
import activitycode.coroutines.ClickListener;
import session.PaymentPathProvider;

// LiveData observer for AsanCertificateSelectorActivity; kind selects which result is handled.
public final class AsanCertificateObserver implements Observer {
    public final int kind;
    public final AsanCertificateSelectorActivity activity;

    public AsanCertificateObserver(AsanCertificateSelectorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object p) {
        switch (this.kind) {
            case 0:
                Resource resource = (Resource) p;
                int initialValue = AsanCertificateSelectorActivity.INITIAL_VALUE;
                // Subtracting one lets the branches compare against 0, 1 and 2; for example, a
                // status of 3 becomes 2 and shows the progress indicator.
                int status = (resource.status - 1);
                if (status == 0) {
                    this.activity.hideProgress();
                    Object data = resource.data;
                    // A success with no data only hides progress, so the user stays on this
                    // screen.
                    if (data != null) {
                        PaymentPathProvider.saveUserToken((UserToken) data);
                        // Passes the selected identifier and the literal RegistrationToken to the
                        // primary preferences before leaving; finish follows startActivity so the
                        // selector does not stay behind PIN setup.
                        PrefsProvider.getPrimaryPrefs().put(this.activity.selectedIdentifier, "RegistrationToken");
                        this.activity.startActivity(new Intent(this.activity, PinSetterActivity.class));
                        this.activity.finish();
                        return;
                    }
                    return;
                } else if (status == 1) {
                    this.activity.hideProgress();
                    this.activity.showErrorResponse(resource.error);
                    return;
                } else if (status != 2) {
                    return;
                } else {
                    this.activity.showProgress();
                    return;
                }
            default:
                Resource resource2 = (Resource) p;
                int initialValue2 = AsanCertificateSelectorActivity.INITIAL_VALUE;
                int status2 = (resource2.status - 1);
                if (status2 == 0) {
                    this.activity.hideProgress();
                    Object data2 = resource2.data;
                    if (data2 != null) {
                        CertResult certResult = (CertResult) data2;
                        AsanCertificateSelectorActivity asanCertificateSelectorActivity = this.activity;
                        // The token is copied onto the activity before the signed check, so both
                        // paths below see it, and kind 0 later saves whatever value is stored
                        // here.
                        asanCertificateSelectorActivity.selectedIdentifier = certResult.getRegistrationToken();
                        // Only an explicit TRUE counts as signed; null or FALSE leads to the
                        // signing dialog below.
                        if (certResult.getCertificateSigned() != null && kotlin.jvm.internal.Intrinsics.areEqual(certResult.getCertificateSigned(), Boolean.TRUE)) {
                            UserManagementViewModel mViewModel = this.activity.getViewModel();
                            String registrationToken = certResult.getRegistrationToken();
                            // A signed result with no registration token throws here, before any
                            // header is built.
                            kotlin.jvm.internal.Intrinsics.checkNotNull(registrationToken);
                            String bearerToken = "Bearer ".concat(registrationToken);
                            String secureId = this.activity.secureId;
                            // If secureId was never set, the access exception below is thrown and
                            // no token request is made; a null orgCode is sent as an empty string.
                            if (secureId != null) {
                                String orgCode = this.activity.orgCode;
                                mViewModel.createToken(bearerToken, secureId, orgCode == null ? "" : orgCode);
                                return;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("secureId");
                            throw null;
                        }
                        String string = this.activity.getString(R.string.attention);
                        String string2 = this.activity.getString(R.string.signing_agreement_title);
                        String string3 = this.activity.getString(R.string.sign);
                        String string4 = this.activity.getString(R.string.show_agreements);
                        // Both callbacks are built on this resource and activity, so either dialog
                        // button acts on the same certificate result.
                        BaseActivity.showCustomDialog(this.activity, string, string2, string3, string4, new CertificateSelectedAction(this.activity, resource2), new ClickListener(7, resource2, this.activity));
                        return;
                    }
                    return;
                } else if (status2 != 1) {
                    if (status2 != 2) {
                        return;
                    }
                    this.activity.showProgress();
                    return;
                } else {
                    this.activity.hideProgress();
                    this.activity.showErrorResponse(resource2.error);
                    return;
                }
        }
    }
}
