package app.auth;

import android.view.View;

import az.unibank.mbanking.corporate.data.model.AuthReqBody;
import az.unibank.mbanking.corporate.ui.auth.OtpFragment;
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel;

// Click listener for OtpFragment; kind selects the action.
public final class OtpFragmentClickHandler implements View.OnClickListener {
    /**
     * kind 0 handles the first control; any other value resends the OTP.
     */
    public final int kind;
    public final OtpFragment fragment;

    public OtpFragmentClickHandler(OtpFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View p) {
        switch (this.kind) {
            case 0:
                OtpFragment owner = this.fragment;
                int defaultValue = OtpFragment.DEFAULT_VALUE;
                androidx.activity.j_2.h(owner).g();
                return;
            default:
                OtpFragment owner2 = this.fragment;
                int defaultValue2 = OtpFragment.DEFAULT_VALUE;
                // A null tin or phone is sent as an empty string.
                AuthReqBody body = new AuthReqBody().build(owner2.tin != null ? owner2.tin : "", owner2.phone != null ? owner2.phone : "");
                String token = owner2.token;
                // No request is made until OtpFragmentObserver has stored a token from a send
                // result. Clicks before that do nothing.
                if (token != null) {
                    UserManagementViewModel mViewModel = (UserManagementViewModel) owner2.viewModelDelegate.getValue();
                    String bearerToken = "Bearer ".concat(token);
                    ee.a_2.o(v6.b_2.j(mViewModel), null, new AuthWithOtpTask(mViewModel, bearerToken, body, null), 3);
                    return;
                }
                return;
        }
    }
}
