/*
 * Handles clicks on the set-password screen: action 0 submits, and any other action goes back.
 * Submit checks the two password fields in order: empty new password, empty confirmation, then a
 * mismatch. It marks the first failing field with an error and moves focus to it. Only when all
 * checks pass does it build a change-password request. That request runs as a coroutine in the
 * view model's scope, with the fragment's registration token sent as a bearer token; no result is
 * handled in this class.
 */
package app.auth;

import android.view.View;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.ChangePasswordReqBody;
import az.unibank.mbanking.corporate.ui.auth.SetPasswordFragment;
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class SetPasswordClickListener implements View.OnClickListener {
    public final int action;
    public final SetPasswordFragment fragment;

    public SetPasswordClickListener(SetPasswordFragment setPasswordFragment, int action) {
        this.action = action;
        this.fragment = setPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        SetPasswordFragment setPasswordFragment = this.fragment;
        switch (this.action) {
            case 0:
                // arrowView2 is read as the new password and titleToDateView as its confirmation,
                // as the error each field receives below shows.
                String password = ((EditText) setPasswordFragment.binding.arrowView2).getText().toString();
                String confirmPassword = ((EditText) setPasswordFragment.binding.titleToDateView).getText().toString();
                boolean isValid = false;
                // Only one error is shown per click: e.g. with both fields empty, only arrowView2
                // is marked.
                if (password.length() == 0) {
                    ((EditText) setPasswordFragment.binding.arrowView2).setError(setPasswordFragment.getString(R.string.required_field));
                    ((EditText) setPasswordFragment.binding.arrowView2).requestFocus();
                } else if (confirmPassword.length() == 0) {
                    ((EditText) setPasswordFragment.binding.titleToDateView).setError(setPasswordFragment.getString(R.string.required_field));
                    ((EditText) setPasswordFragment.binding.titleToDateView).requestFocus();
                } else if (!Intrinsics.areEqual(password, confirmPassword)) {
                    ((EditText) setPasswordFragment.binding.titleToDateView).setError(setPasswordFragment.getString(R.string.password_not_match_error));
                    ((EditText) setPasswordFragment.binding.titleToDateView).requestFocus();
                } else {
                    isValid = true;
                }
                if (isValid) {
                    // The fields are read again; once validation has passed they hold equal text.
                    String newPassword = ((EditText) setPasswordFragment.binding.arrowView2).getText().toString();
                    String repeatedPassword = ((EditText) setPasswordFragment.binding.titleToDateView).getText().toString();
                    // The confirmation value is passed as the first constructor argument and the
                    // new password as the second.
                    ChangePasswordReqBody changePasswordReqBody = new ChangePasswordReqBody(repeatedPassword, newPassword);
                    String registrationToken = setPasswordFragment.registrationToken;
                    // Without a registration token the click ends here, with no request and no
                    // error.
                    if (registrationToken != null) {
                        UserManagementViewModel viewModel = setPasswordFragment.getViewModel();
                        // The prefix is added to the raw token, e.g. xyz becomes "Bearer xyz".
                        String bearerToken = "Bearer ".concat(registrationToken);
                        // 3: default context and start mode
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ChangePasswordTaskKt.changePasswordTask(viewModel, bearerToken, changePasswordReqBody, cont));
                    }
                }
                return;
            default:
                // Any action other than 0 pops one level off the navigation stack.
                NavHostFragment.findNavController(setPasswordFragment).navigateUp();
                return;
        }
    }
}
