/*
 * Observes two results on the set-password screen: action 0 follows the password change, and any
 * other action follows token creation. The status minus one selects the branch: 0 is success, 1
 * hides progress and reports the error, 2 shows progress, and other values are ignored. A
 * successful password change asks the view model to create a token from the registration token,
 * device ID and TIN. A successful token result saves the user token and stores the registration
 * token in the primary preferences. It then opens PIN setup and finishes the host activity.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import az.unibank.mbanking.corporate.data.model.UserToken;
import az.unibank.mbanking.corporate.ui.auth.PinSetterActivity;
import az.unibank.mbanking.corporate.ui.auth.SetPasswordFragment;
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel;

import app.corporate.remote.Resource;
import app.base.PrefsProvider;
import session.PaymentPathProvider;

public final class SetPasswordObserver implements Observer {
    public final int action;
    public final SetPasswordFragment fragment;

    public SetPasswordObserver(SetPasswordFragment setPasswordFragment, int i) {
        this.action = i;
        this.fragment = setPasswordFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SetPasswordFragment setPasswordFragment = this.fragment;
        switch (this.action) {
            case 0:
                Resource resource = (Resource) obj;
                // Example: status 2 gives 1, so progress is hidden and the error is passed to
                // handleErrorResponse.
                int statusCode = (resource.status - 1);
                if (statusCode == 0) {
                    setPasswordFragment.hideProgressDialog();
                    UserManagementViewModel viewModel = setPasswordFragment.getViewModel();
                    String bearerToken = "Bearer " + setPasswordFragment.registrationToken;
                    String androidId = setPasswordFragment.deviceId;
                    String tin = setPasswordFragment.tin;
                    // A null device ID or TIN is sent as an empty string instead of null.
                    viewModel.createToken(bearerToken, androidId == null ? "" : androidId, tin != null ? tin : "");
                    return;
                } else if (statusCode == 1) {
                    setPasswordFragment.hideProgressDialog();
                    setPasswordFragment.handleErrorResponse(resource.error, null);
                    return;
                } else if (statusCode != 2) {
                    return;
                } else {
                    setPasswordFragment.showProgressDialog();
                    return;
                }
            default:
                Resource resource2 = (Resource) obj;
                int statusCode2 = (resource2.status - 1);
                if (statusCode2 == 0) {
                    setPasswordFragment.hideProgressDialog();
                    // A success without data only hides progress and stays on this screen.
                    if (resource2.data != null) {
                        PaymentPathProvider.saveUserToken((UserToken) resource2.data);
                        String registrationToken = setPasswordFragment.registrationToken;
                        // put takes the value first and the key second, so the token is stored
                        // under RegistrationToken.
                        PrefsProvider.getPrimaryPrefs().put(registrationToken, "RegistrationToken");
                        setPasswordFragment.startActivity(new Intent(setPasswordFragment.getContext(), PinSetterActivity.class));
                        // Finishing the host activity removes it from the back stack behind PIN
                        // setup; getActivity is null if the fragment has already been detached,
                        // and then that step is skipped.
                        Activity activity = setPasswordFragment.getActivity();
                        if (activity != null) {
                            activity.finish();
                            return;
                        }
                        return;
                    }
                    return;
                } else if (statusCode2 == 1) {
                    setPasswordFragment.hideProgressDialog();
                    setPasswordFragment.handleErrorResponse(resource2.error, null);
                    return;
                } else if (statusCode2 != 2) {
                    // Status values outside 1 to 3 are ignored.
                    return;
                } else {
                    setPasswordFragment.showProgressDialog();
                    return;
                }
        }
    }
}
