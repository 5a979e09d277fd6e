/*
 * One click listener class serves several profile screen controls, and eventType picks the action.
 * 0 opens the company list, 1 acts as back, 2 asks for confirmation before exiting, and any other
 * value dismisses the activity's dialog. Case 2 passes a new instance of this class with type 3 as
 * the reject handler, so the same class both opens and closes that dialog.
 */
package app.company;

import android.content.Intent;
import android.view.View;

import app.base.BaseActivity;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.ui.other.CompanyListActivity;
import az.unibank.mbanking.corporate.ui.other.ProfileActivity;

public final class ProfileClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    /**
     * Any value other than 0, 1 or 2 falls to the dismiss branch.
     */
    public final int eventType;

    public ProfileClickListener(ProfileActivity activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.eventType) {
            case 0: {
                int defaultIndex = ProfileActivity.DEFAULT_INDEX;
                activity.startActivity(new Intent(activity, CompanyListActivity.class));
                break;
            }
            case 1: {
                int defaultIndex = ProfileActivity.DEFAULT_INDEX;
                activity.onBackPressed();
                break;
            }
            case 2: {
                ProfileActivity profileActivity = this.activity;
                int defaultIndex = ProfileActivity.DEFAULT_INDEX;
                final String string = profileActivity.getString(R.string.attention);
                final String string2 = profileActivity.getString(R.string.you_sure_to_exit);
                final String string3 = profileActivity.getString(R.string.yes);
                final String string4 = profileActivity.getString(R.string.reject);
                // The yes action goes to ProfileInputHandler. The reject action goes to this class
                // with type 3, which reaches the default branch.
                BaseActivity.showCustomDialog(profileActivity, string, string2, string3, string4, new ProfileInputHandler(profileActivity), new ProfileClickListener(profileActivity, 3));
                break;
            }
            default: {
                final ProfileActivity activity = this.activity;
                final int defaultIndex = ProfileActivity.DEFAULT_INDEX;
                // getDialog() must return the dialog that case 2 showed; if it returns null,
                // dismiss() throws.
                activity.getDialog().dismiss();
                break;
            }
        }
    }
}
