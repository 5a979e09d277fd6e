/*
 * Dialog input listener that ignores the input text. It sets the fragment's status switch to
 * enabled, sends an ActivateUser action carrying that value to the view model, and dismisses the
 * dialog.
 */
package app.userdetail;

import app.dialog2.MessageDialog;

import az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail.UserDetailFragment;

public final class UserDetailDismissCallback implements MessageDialog.InputListener {
    public final boolean enabled;
    public final UserDetailFragment fragment;

    public UserDetailDismissCallback(UserDetailFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final void onInput(String input) {
        int i = UserDetailFragment.INITIAL_STATE;
        UserDetailFragment fragment = this.fragment;
        boolean enabled = this.enabled;
        // The switch is updated before the action reaches the view model, so the switch already
        // shows the requested state.
        fragment.setStatusSwitchChecked(enabled);
        fragment.getViewModel().onEvent(new UserDetailAction.ActivateUser(enabled));
        fragment.getDialog().dismiss();
    }
}
