/*
 * Reacts to resource updates in the OTP fragment: kind 0 handles the response to sending a code,
 * and any other kind handles verification of the code. Both read the status the same way: status 1
 * hides the progress dialog and acts on the data, 2 hides it and reports the error, 3 shows it,
 * and any other status is ignored. Kind 0 stores the token and key on the fragment, hides the
 * resend link and starts the resend timer; the resend click later reads that token for its bearer
 * header. Verification goes to the enter-password or the initial-password screen, depending on
 * passwordChanged.
 */
package app.auth;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.AuthResponse;
import az.unibank.mbanking.corporate.data.model.VerifyOtpResponse;
import az.unibank.mbanking.corporate.ui.auth.OtpFragment;

import app.corporate.remote.Resource;
import app.ui.binding.FragmentOtpBinding;

// LiveData observer for OtpFragment; kind selects which result is handled.
public final class OtpFragmentObserver implements Observer {
    public final int kind;
    public final OtpFragment fragment;

    public OtpFragmentObserver(OtpFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object p) {
        switch (this.kind) {
            case 0:
                Resource resource = (Resource) p;
                int defaultValue = OtpFragment.DEFAULT_VALUE;
                int status = (resource.status - 1);
                if (status == 0) {
                    this.fragment.hideProgressDialog();
                    AuthResponse authResponse = (AuthResponse) resource.data;
                    // A missing response, or one without a key, changes nothing: the resend link
                    // keeps its state and the timer does not start.
                    if ((authResponse != null ? authResponse.getKey() : null) != null) {
                        this.fragment.token = authResponse.getToken();
                        this.fragment.key = authResponse.getKey();
                        FragmentOtpBinding dateRangeBinding = this.fragment.getBinding();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(dateRangeBinding);
                        TextView resend = (TextView) dateRangeBinding.resend;
                        // 8 is View.GONE, so the resend link also takes no layout space while the
                        // timer runs.
                        resend.setVisibility(8);
                        this.fragment.resendTimer.start();
                        return;
                    }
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
            default:
                Resource resource2 = (Resource) p;
                int defaultValue2 = OtpFragment.DEFAULT_VALUE;
                int status2 = (resource2.status - 1);
                if (status2 == 0) {
                    this.fragment.hideProgressDialog();
                    VerifyOtpResponse verifyOtpResponse = (VerifyOtpResponse) resource2.data;
                    // Only an explicit TRUE passwordChanged leads to enter-password; null data,
                    // null or FALSE fall through to the initial-password screen with showRecovery
                    // TRUE.
                    if (verifyOtpResponse != null ? kotlin.jvm.internal.Intrinsics.areEqual(verifyOtpResponse.getPasswordChanged(), Boolean.TRUE) : false) {
                        NavController controller = androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment);
                        String registrationToken = verifyOtpResponse.getRegistrationToken();
                        String phone = this.fragment.phone;
                        String tin = this.fragment.tin;
                        controller.navigate(R.id.action_otpFragment_to_enterPasswordFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{new kotlin.Pair("registrationToken", registrationToken), new kotlin.Pair("phoneNumber", phone), new kotlin.Pair("tin", tin)}), null);
                        return;
                    }
                    NavController controller2 = androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment);
                    // verifyOtpResponse can still be null here, and then the registration token
                    // goes into the bundle as null.
                    String registrationToken2 = verifyOtpResponse != null ? verifyOtpResponse.getRegistrationToken() : null;
                    String phone2 = this.fragment.phone;
                    String tin2 = this.fragment.tin;
                    controller2.navigate(R.id.action_otpFragment_to_initialPasswordFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{new kotlin.Pair("registrationToken", registrationToken2), new kotlin.Pair("phoneNumber", phone2), new kotlin.Pair("tin", tin2), new kotlin.Pair("showRecovery", Boolean.TRUE)}), null);
                    return;
                } else if (status2 == 1) {
                    this.fragment.hideProgressDialog();
                    // Unlike the other error branches, this one passes an OtpClearHandler built on
                    // the fragment as the second argument instead of null.
                    this.fragment.handleErrorResponse(resource2.error, new OtpClearHandler(this.fragment));
                    return;
                } else if (status2 != 2) {
                    return;
                } else {
                    this.fragment.showProgressDialog();
                    return;
                }
        }
    }
}
