/*
 * Routes clicks on the certificate selector activity to one of two actions, chosen by the kind
 * fixed at construction. Kind 0 runs the activity's back handling. Any other kind dismisses the
 * dialog that the activity's getDialog returns.
 */
package app.auth;

import android.view.View;

import az.unibank.mbanking.corporate.ui.auth.AsanCertificateSelectorActivity;

// Click listener for AsanCertificateSelectorActivity; kind selects the action.
public final class AsanCertificateClickHandler implements View.OnClickListener {
    public final int kind;
    public final AsanCertificateSelectorActivity activity;

    public AsanCertificateClickHandler(AsanCertificateSelectorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View p) {
        // Only 0 has its own case, so every other kind, negative ones included, falls through to
        // dismissing the dialog.
        switch (this.kind) {
            case 0:
                AsanCertificateSelectorActivity owner = this.activity;
                int initialValue = AsanCertificateSelectorActivity.INITIAL_VALUE;
                owner.onBackPressed();
                return;
            default:
                AsanCertificateSelectorActivity owner2 = this.activity;
                int initialValue2 = AsanCertificateSelectorActivity.INITIAL_VALUE;
                owner2.getDialog().dismiss();
                return;
        }
    }
}
