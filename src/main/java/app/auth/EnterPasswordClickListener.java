/*
 * Handles clicks on the enter-password screen, where action picks submit (0), back (1) or forgot
 * password (any other value). Submit needs a non-empty password; otherwise it marks the field with
 * an error and moves focus there. If the field is filled, it sends a verify-password request.
 * Forgot password sends a request without a body. Both requests need the fragment's registration
 * token, sent as a bearer token, and run as coroutines in the view model's scope, so they outlive
 * the click but are cancelled when the view model is cleared.
 */
package app.auth;

import android.view.View;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.VerifyPasswordReqBody;
import az.unibank.mbanking.corporate.ui.auth.EnterPasswordFragment;
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EnterPasswordClickListener implements View.OnClickListener {
    /**
     * Fixed for each instance, so one listener class can serve several buttons on the same
     * fragment.
     */
    public final int action;
    public final EnterPasswordFragment fragment;

    public EnterPasswordClickListener(EnterPasswordFragment enterPasswordFragment, int action) {
        this.action = action;
        this.fragment = enterPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        EnterPasswordFragment enterPasswordFragment = this.fragment;
        switch (this.action) {
            case 0: {
                // Only the length is checked, so a password made only of spaces passes as filled.
                int length = ((EditText) enterPasswordFragment.getBinding().layoutView).getText().toString().length();
                boolean isValid = false;
                if (length == 0) {
                    ((EditText) enterPasswordFragment.getBinding().layoutView).setError(enterPasswordFragment.getString(R.string.required_field));
                    ((EditText) enterPasswordFragment.getBinding().layoutView).requestFocus();
                } else {
                    isValid = true;
                }
                if (isValid) {
                    // The field is read again after validation, and its text goes into the request
                    // unchanged.
                    VerifyPasswordReqBody verifyPasswordReqBody = new VerifyPasswordReqBody(((EditText) enterPasswordFragment.getBinding().layoutView).getText().toString());
                    String tempToken = enterPasswordFragment.getRegistrationToken();
                    // With no registration token the click is dropped silently; no error is shown
                    // and no request starts.
                    if (tempToken != null) {
                        UserManagementViewModel viewModel = enterPasswordFragment.getViewModel();
                        // The raw token gets the prefix, e.g. abc becomes "Bearer abc".
                        String bearerToken = "Bearer ".concat(tempToken);
                        // 3: default context and start mode
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> VerifyPasswordCoroutineKt.VerifyPasswordCoroutine(viewModel, bearerToken, verifyPasswordReqBody, cont));
                    }
                }
                return;
            }
            case 1:
                // Pops one level off the navigation stack, back to the previous destination.
                NavHostFragment.findNavController(enterPasswordFragment).navigateUp();
                return;
            default: {
                // Same token rule as submit: a null token means nothing happens.
                String tempToken = enterPasswordFragment.getRegistrationToken();
                if (tempToken != null) {
                    UserManagementViewModel viewModel = enterPasswordFragment.getViewModel();
                    String bearerToken = "Bearer ".concat(tempToken);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ForgotPasswordTaskKt.forgotPasswordTask(viewModel, bearerToken, cont));
                }
                return;
            }
        }
    }
}
