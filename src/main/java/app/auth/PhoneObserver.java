/*
 * Observes authentication results for the phone screen, with action choosing between two flows.
 * The Resource status minus one picks the branch: 0 handles returned data, 1 hides progress and
 * reports the error, 2 shows progress, and any other value is ignored. When the data carries a
 * key, both flows clear the primary preferences and store false under isFcmTokenSent. Action 0
 * then opens AsanAuthActivity with the whole response. Any other action navigates to the OTP
 * fragment with the entered phone, TIN, token and key.
 */
package app.auth;

import android.content.Intent;
import android.widget.EditText;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.AuthResponse;
import az.unibank.mbanking.corporate.ui.auth.AsanAuthActivity;
import az.unibank.mbanking.corporate.ui.auth.PhoneFragment;

import app.corporate.remote.Resource;
import app.base.PrefsProvider;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import java.io.Serializable;

import kotlin.Pair;

public final class PhoneObserver implements Observer {
    public final int action;
    public final PhoneFragment fragment;

    public PhoneObserver(PhoneFragment phoneFragment, int i) {
        this.action = i;
        this.fragment = phoneFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Shared by both branches; it stays null when the response or its key is missing, and then
        // the follow-up step is skipped.
        String key = null;
        PhoneFragment phoneFragment = this.fragment;
        switch (this.action) {
            case 0:
                Resource resource = (Resource) obj;
                // Example: status 3 gives 2, so only the progress dialog is shown; status 1 gives
                // 0, the data branch.
                int statusCode = (resource.status - 1);
                if (statusCode == 0) {
                    AuthResponse authResponse = (AuthResponse) resource.data;
                    if (authResponse != null) {
                        key = authResponse.getKey();
                    }
                    if (key != null) {
                        // In this branch progress is hidden inside the key check, so the no-key
                        // path below hides it separately.
                        phoneFragment.hideProgressDialog();
                        PrefsProvider.getPrimaryPrefs().clearSharedPreference();
                        PrefsProvider.getSecondaryPrefs().put(Boolean.FALSE, "isFcmTokenSent");
                        // The response goes as a Serializable extra; the cast throws if
                        // AuthResponse ever stops implementing Serializable.
                        phoneFragment.startActivity(new Intent(phoneFragment.getContext(), AsanAuthActivity.class).putExtra("AuthResponse", (Serializable) resource.data));
                        return;
                    } else {
                        phoneFragment.hideProgressDialog();
                        return;
                    }
                } else if (statusCode == 1) {
                    phoneFragment.hideProgressDialog();
                    phoneFragment.handleErrorResponse(resource.error, null);
                    return;
                } else if (statusCode != 2) {
                    return;
                } else {
                    phoneFragment.showProgressDialog();
                    return;
                }
            default:
                Resource resource2 = (Resource) obj;
                int statusCode2 = (resource2.status - 1);
                if (statusCode2 == 0) {
                    // Unlike action 0, progress is hidden before the key check, so a missing key
                    // simply leaves the screen as it is.
                    phoneFragment.hideProgressDialog();
                    AuthResponse authResponse2 = (AuthResponse) resource2.data;
                    if (authResponse2 != null) {
                        key = authResponse2.getKey();
                    }
                    if (key != null) {
                        // Reached only with a key, so authResponse2 is non-null for the getToken
                        // and getKey calls below.
                        PrefsProvider.getPrimaryPrefs().clearSharedPreference();
                        PrefsProvider.getSecondaryPrefs().put(Boolean.FALSE, "isFcmTokenSent");
                        NavController controller = NavHostFragment.findNavController(phoneFragment);
                        Pair[] arguments = new Pair[4];
                        // getRawText gives the phone digits without the mask's formatting
                        // characters.
                        arguments[0] = new Pair<>("phone", ((MaskedEditText) phoneFragment.getBinding().phoneView).getRawText());
                        arguments[1] = new Pair<>("tin", ((EditText) phoneFragment.getBinding().tinView).getText().toString());
                        arguments[2] = new Pair<>("token", authResponse2.getToken());
                        arguments[3] = new Pair<>("key", authResponse2.getKey());
                        // The four pairs become the OTP destination's argument bundle, so their
                        // keys must match what that fragment reads.
                        controller.navigate(R.id.action_PhoneFragment_to_OtpFragment, BundleKt.bundleOf(arguments), null);
                        return;
                    }
                    return;
                } else if (statusCode2 == 1) {
                    phoneFragment.hideProgressDialog();
                    phoneFragment.handleErrorResponse(resource2.error, null);
                    return;
                } else if (statusCode2 != 2) {
                    // Status values outside 1 to 3 change nothing on screen.
                    return;
                } else {
                    phoneFragment.showProgressDialog();
                    return;
                }
        }
    }
}
