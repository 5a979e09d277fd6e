/*
 * Handles clicks on the welcome screen. Action 0 opens the web login address through
 * AppUtils.openUrl. Any other action starts anonymous authentication, reading the device's Android
 * ID and launching the request as a coroutine in the view model's scope, which ends when the view
 * model is cleared.
 */
package app.auth;

import android.provider.Settings;
import android.view.View;

import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel;
import az.unibank.mbanking.corporate.ui.auth.WelcomeActivity;

import app.dialog2.AppUtils;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class WelcomeClickListener implements View.OnClickListener {
    public final int action;
    public final WelcomeActivity activity;

    public WelcomeClickListener(WelcomeActivity welcomeActivity, int action) {
        this.action = action;
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity welcomeActivity = this.activity;
        switch (this.action) {
            case 0:
                // Leaves the app for the web login page; no view model state is touched.
                AppUtils.INSTANCE.openUrl(welcomeActivity, "https://online.corporate.example/login");
                return;
            default:
                // Read from Settings.Secure on every click instead of being cached, and passed to
                // the request as is.
                String secureId = Settings.Secure.getString(welcomeActivity.getContentResolver(), "android_id");
                UserManagementViewModel viewModel = welcomeActivity.getViewModel();
                // 3: default context and start mode
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> AuthAnonymousTaskKt.authAnonymousTask(viewModel, secureId, cont));
                return;
        }
    }
}
