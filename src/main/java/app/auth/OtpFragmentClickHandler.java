/*
 * Handles clicks in the OTP fragment. Kind 0 pops the navigation back stack. Any other kind sends
 * the authentication request again, using the fragment's TIN, phone and token, inside the view
 * model's coroutine scope.
 */
package app.auth;

import android.view.View;

import az.unibank.mbanking.corporate.data.model.AuthReqBody;
import az.unibank.mbanking.corporate.ui.auth.OtpFragment;
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel;

// Click listener for OtpFragment; kind selects the action.
public final class OtpFragmentClickHandler implements View.OnClickListener {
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
                androidx.navigation.fragment.NavHostFragment.findNavController(owner).popBackStack();
                return;
            default:
                OtpFragment owner2 = this.fragment;
                int defaultValue2 = OtpFragment.DEFAULT_VALUE;
                // A null TIN or phone becomes an empty string in the body, but a null token skips
                // the request entirely and shows no message.
                AuthReqBody body = new AuthReqBody().build(owner2.tin != null ? owner2.tin : "", owner2.phone != null ? owner2.phone : "");
                String token = owner2.token;
                if (token != null) {
                    UserManagementViewModel mViewModel = owner2.getViewModel();
                    String bearerToken = "Bearer ".concat(token);
                    // The task is launched in the view model's scope, so it is cancelled when that
                    // view model is cleared, not when this view goes away.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(mViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> AuthWithOtpTaskKt.authWithOtpTask(mViewModel, bearerToken, body, cont));
                    return;
                }
                return;
        }
    }
}
