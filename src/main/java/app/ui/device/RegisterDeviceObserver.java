/*
 * Reacts to the permission result and the state stream of the device registration screen. A
 * granted permission reads the device id and submits it; a refused one does nothing. State updates
 * toggle progress, show errors, mark the phone field invalid or navigate on completion. On Submit,
 * the submitted value and the fragment's entered phone number are forwarded to the view model as a
 * Submit action.
 */
package app.ui.device;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.FragmentKt;
import az.unibank.mbanking.corporate.databinding.FragmentRegisterDeviceBinding;
import device.RegisterDeviceAction;
import device.RegisterDeviceState;
import kotlin.Pair;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.credentials.RegisterDeviceFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.credentials.RegisterDeviceVM;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import app.status.StatusStyle;

public final class RegisterDeviceObserver implements ActivityResultCallback<Boolean>, Observer {
    public final RegisterDeviceFragment fragment;
    @Override
    public final void onActivityResult(Boolean obj) {
        Boolean bool = (Boolean) obj;
        int initialState = RegisterDeviceFragment.INITIAL_STATE;
        RegisterDeviceFragment registerDeviceFragment = this.fragment;
        Intrinsics.checkNotNullParameter(registerDeviceFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            String str = null;
            // If getDeviceId2 throws, str stays null and null is submitted.
            try {
                str = registerDeviceFragment.getDeviceId2();
            } catch (Exception ignored) {
            }
            registerDeviceFragment.submitPhoneNumber(str);
        }
    }
    @Override
    public final void onChanged(Object obj) {
        RegisterDeviceState registerDeviceState = (RegisterDeviceState) obj;
        int initialState = RegisterDeviceFragment.INITIAL_STATE;
        RegisterDeviceFragment registerDeviceFragment = this.fragment;
        registerDeviceFragment.getClass();
        // States that match none of the branches below are ignored.
        if (registerDeviceState instanceof RegisterDeviceState.Loading) {
            registerDeviceFragment.setProgressVisible(((RegisterDeviceState.Loading) registerDeviceState).visible);
        } else if (registerDeviceState instanceof RegisterDeviceState.Error) {
            registerDeviceFragment.showErrorDialog(((RegisterDeviceState.Error) registerDeviceState).error, null);
        } else if (registerDeviceState instanceof RegisterDeviceState.Submit) {
            boolean missing = true;
            String str = ((RegisterDeviceState.Submit) registerDeviceState).phone;
            String str2 = registerDeviceFragment.getPhoneNumber();
            // A null or empty phone number means nothing is sent, and the Submit state is dropped.
            if (str2 != null && str2.length() != 0) {
                missing = false;
            }
            if (!missing) {
                RegisterDeviceVM registerDeviceVM = registerDeviceFragment.getViewModel();
                String str3 = registerDeviceFragment.getPhoneNumber();
                Intrinsics.checkNotNull(str3);
                // The Submit state's phone value goes first and the fragment's phone number
                // second.
                registerDeviceVM.onAction(new RegisterDeviceAction.Submit(str, str3));
            }
        } else if (registerDeviceState instanceof RegisterDeviceState.PhoneInvalid) {
            // Statuses 1, 2 and 3 become 0 to 2 and all show the same error; any other status
            // throws NoWhenBranchMatchedException.
            int reason = ((RegisterDeviceState.PhoneInvalid) registerDeviceState).status - 1;
            // Along with the error text, the box stroke is set to 1dp through StatusStyle.dp for
            // both the focused and unfocused states.
            if (reason == 0 || reason == 1 || reason == 2) {
                ((FragmentRegisterDeviceBinding) registerDeviceFragment.getBinding()).phoneInputLayout.setError(registerDeviceFragment.getString(R.string.error_correct_phone_number));
                ((FragmentRegisterDeviceBinding) registerDeviceFragment.getBinding()).phoneInputLayout.setBoxStrokeWidth(StatusStyle.dp(1));
                ((FragmentRegisterDeviceBinding) registerDeviceFragment.getBinding()).phoneInputLayout.setBoxStrokeWidthFocused(StatusStyle.dp(1));
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else if (registerDeviceState instanceof RegisterDeviceState.Completed) {
            Pair[] pairs = new Pair[1];
            // The completion destination receives isFromAddDevice set to true in its arguments.
            pairs[0] = new Pair("isFromAddDevice", Boolean.TRUE);
            FragmentKt.findNavController(registerDeviceFragment)
                    .navigate(R.id.action_registerDeviceFragment_to_completeFragment,
                            BundleKt.bundleOf(pairs), null);
        }
    }
    public RegisterDeviceObserver(RegisterDeviceFragment registerDeviceFragment) {
        this.fragment = registerDeviceFragment;
    }
}
