/*
 * Handles two clicks on the device registration screen by mode: 0 submits a device id, and any
 * other value shows an attention dialog about the phone input. On API levels above 28 the submit
 * path reads the secure Android id and passes it on at once. Otherwise it launches the fragment's
 * READ_PHONE_STATE permission request instead of submitting.
 */
package app.ui.device;

import android.os.Build;
import android.provider.Settings;
import android.view.View;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.credentials.RegisterDeviceFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterDeviceClickListener implements View.OnClickListener {
    public final RegisterDeviceFragment fragment;
    public final int mode;
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        RegisterDeviceFragment registerDeviceFragment = this.fragment;
        switch (mode) {
            case 0: {
                int initialState = RegisterDeviceFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(registerDeviceFragment, "this$0");
                // Above API 28 the secure Android id is used; older versions ask for READ_PHONE_STATE first.
                if (Build.VERSION.SDK_INT > 28) {
                    // The android_id value from Settings.Secure is what goes to submitPhoneNumber.
                    registerDeviceFragment.submitPhoneNumber(Settings.Secure.getString(registerDeviceFragment.requireContext().getContentResolver(), "android_id"));
                    return;
                } else {
                    registerDeviceFragment.getPermissionLauncher().launch("android.permission.READ_PHONE_STATE");
                    return;
                }
            }
            default: {
                int initialState = RegisterDeviceFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(registerDeviceFragment, "this$0");
                String title = registerDeviceFragment.getString(R.string.attention);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.attention)");
                String message = registerDeviceFragment.getString(R.string.phone_input_info);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.phone_input_info)");
                // The dialog gets no action for its button, since null is passed.
                registerDeviceFragment.showOkDialog(title, message, null);
            }
        }
    }
    public RegisterDeviceClickListener(RegisterDeviceFragment registerDeviceFragment, int mode) {
        this.mode = mode;
        this.fragment = registerDeviceFragment;
    }
}
