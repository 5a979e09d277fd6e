/*
 * One listener class serves three buttons of the activity-code fragment, and the kind number fixed
 * at construction picks the action. Kind 0 asks the fragment's view model to confirm. Kind 1 sends
 * the current description text to the view model. Any other kind opens a file picker dialog whose
 * callback reports back to the same fragment.
 */
package activitycode.coroutines;

import android.text.Editable;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.fileselect.FileSelectDialogFragment;
import app.ui.binding.PaymentFormBinding;

import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityCodeClickListener implements View.OnClickListener {
    /**
     * Set by whoever creates the listener; every value other than 0 and 1 falls through to the
     * file picker branch.
     */
    public final int kind;
    public final ActivityCodeFragment fragment;

    public ActivityCodeClickListener(final ActivityCodeFragment fragment, final int n) {
        this.kind = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                int initialState = ActivityCodeFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().handleEvent(ActivityCodeEvent.ConfirmRequested.INSTANCE);
                break;
            }
            case 1: {
                int initialState = ActivityCodeFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Editable text = fragment.getBinding().descriptionInputItem.getText();
                // A null Editable becomes a null description rather than an empty string, so the
                // event handler must accept null.
                ActivityCodeEvent.SendActivityCodeData event = new ActivityCodeEvent.SendActivityCodeData(text != null ? text.toString() : null);
                fragment.getViewModel().handleEvent(event);
                break;
            }
            default: {
                int initialState = ActivityCodeFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FileNameCallback callback = new FileNameCallback(fragment);
                // The callback keeps the fragment so that a chosen file can be routed back to it.
                FileSelectDialogFragment dialog = new FileSelectDialogFragment(callback, false);
                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                // The dialog is shown through the child fragment manager, so it is tied to this
                // fragment, and it is tagged with its class name.
                dialog.show(fragmentManager, FileSelectDialogFragment.class.getName());
            }

        }

    }
}
