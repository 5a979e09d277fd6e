/*
 * Click handler that sets the fragment's status switch to the opposite of enabled and then
 * dismisses its dialog. UserDetailDismissCallback does the reverse: it applies enabled and sends
 * an activation event.
 */
package app.userdetail;

import android.view.View;

import az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail.UserDetailFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final UserDetailFragment fragment;
    public final boolean enabled;

    public DismissClickListener(UserDetailFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View v) {
        int i = UserDetailFragment.INITIAL_STATE;
        UserDetailFragment fragment = this.fragment;
        fragment.setStatusSwitchChecked(!enabled);
        fragment.getDialog().dismiss();
    }
}
