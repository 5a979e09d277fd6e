/*
 * Reacts to resource updates for the enter-password fragment, and the kind fixed at construction
 * picks one of three flows that read the status the same way. Status 1 hides the progress dialog
 * and goes on, status 2 hides it and passes the error with a null second argument, status 3 shows
 * it, and any other status does nothing. On success, kind 0 asks the view model to create a token
 * from the fragment's registration token, device id and TIN. Kind 1 saves the user token it
 * receives, stores the registration token, opens PIN setup and finishes the host activity. Any
 * other kind navigates to the initial-password screen.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.UserToken;
import az.unibank.mbanking.corporate.ui.auth.EnterPasswordFragment;
import az.unibank.mbanking.corporate.ui.auth.PinSetterActivity;
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel;

import app.corporate.remote.Resource;
import app.base.PrefsProvider;
import session.PaymentPathProvider;

// LiveData observer for EnterPasswordFragment; kind selects which result is handled.
public final class EnterPasswordObserver implements Observer {
    public final int kind;
    public final EnterPasswordFragment fragment;

    public EnterPasswordObserver(EnterPasswordFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object p) {
        switch (this.kind) {
            case 0:
                Resource resource = (Resource) p;
                int defaultValue = EnterPasswordFragment.FLAG;
                // Subtracting one lets the branches test 0, 1 and 2; for example, a status of 1
                // becomes 0 and takes the success path.
                int status = (resource.status - 1);
                if (status == 0) {
                    this.fragment.hideProgressDialog();
                    UserManagementViewModel mViewModel = this.fragment.getViewModel();
                    // String concatenation turns a null registration token into the text null, so
                    // this line does not throw.
                    String bearerToken = "Bearer " + this.fragment.getRegistrationToken();
                    String secureId = this.fragment.getDeviceId();
                    // A null device id and a null TIN are sent as empty strings, so createToken
                    // always gets non-null arguments.
                    if (secureId == null) {
                        secureId = "";
                    }
                    String tin = this.fragment.getTin();
                    mViewModel.createToken(bearerToken, secureId, tin != null ? tin : "");
                    return;
                } else if (status == 1) {
                    this.fragment.hideProgressDialog();
                    this.fragment.handleErrorResponse(resource.error, null);
                    return;
                } else if (status != 2) {
                    return;
                } else {
                    this.fragment.showProgressDialog();
                    return;
                }
            case 1:
                Resource resource2 = (Resource) p;
                int defaultValue2 = EnterPasswordFragment.FLAG;
                int status2 = (resource2.status - 1);
                if (status2 == 0) {
                    this.fragment.hideProgressDialog();
                    Object data = resource2.data;
                    if (data != null) {
                        PaymentPathProvider.saveUserToken((UserToken) data);
                        PrefsProvider.getPrimaryPrefs().put(this.fragment.getRegistrationToken(), "RegistrationToken");
                        // The activity is finished after PIN setup starts, so back does not return
                        // here; a detached fragment has no activity, and then only the new screen
                        // is started.
                        this.fragment.startActivity(new Intent(this.fragment.getContext(), PinSetterActivity.class));
                        Activity activity = this.fragment.getActivity();
                        if (activity != null) {
                            activity.finish();
                            return;
                        }
                        return;
                    }
                    return;
                } else if (status2 == 1) {
                    this.fragment.hideProgressDialog();
                    this.fragment.handleErrorResponse(resource2.error, null);
                    return;
                } else if (status2 != 2) {
                    return;
                } else {
                    this.fragment.showProgressDialog();
                    return;
                }
            default:
                Resource resource3 = (Resource) p;
                int defaultValue3 = EnterPasswordFragment.FLAG;
                int status3 = (resource3.status - 1);
                if (status3 == 0) {
                    this.fragment.hideProgressDialog();
                    // Sends showRecovery as FALSE, while the OTP observer sends TRUE to the same
                    // destination, along with the registration token, phone number and TIN.
                    androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigate(R.id.action_enterPasswordFragment_to_initialPasswordFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{new kotlin.Pair("registrationToken", this.fragment.getRegistrationToken()), new kotlin.Pair("phoneNumber", this.fragment.getPhoneNumber()), new kotlin.Pair("tin", this.fragment.getTin()), new kotlin.Pair("showRecovery", Boolean.FALSE)}), null);
                    return;
                } else if (status3 == 1) {
                    this.fragment.hideProgressDialog();
                    this.fragment.handleErrorResponse(resource3.error, null);
                    return;
                } else if (status3 != 2) {
                    return;
                } else {
                    this.fragment.showProgressDialog();
                    return;
                }
        }
    }
}
