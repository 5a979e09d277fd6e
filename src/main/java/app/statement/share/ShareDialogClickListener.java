/*
 * Click handler for the share dialog's buttons. Kind 0 dismisses the dialog. Any other kind checks
 * the input field and forwards its text to the dialog's input listener.
 */
package app.statement.share;

import android.view.View;

import az.unibank.mbanking.corporate.ui.account.statement.ShareStatementFragment;

import app.dialog2.MessageDialog;

public final class ShareDialogClickListener implements View.OnClickListener {

    public final int kind;

    public final MessageDialog dialog;

    @Override
    public final void onClick(View v) {
        MessageDialog dialog = this.dialog;

        switch (kind) {
            case 0: {
                int DEFAULT_VALUE = ShareStatementFragment.DEFAULT_VALUE;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$shareDialog");
                dialog.dismiss();
                return;
            }
            default:
                // When negativeText is set and the field is empty, that text is shown as an inline
                // error and the listener is not called. When negativeText is null, even empty
                // input is forwarded.
                if (dialog.negativeText != null && dialog.inputView.getText().toString().isEmpty()) {
                    dialog.errorView.setText(dialog.negativeText);
                    dialog.errorView.setVisibility(View.VISIBLE);
                } else {
                    // The dialog stays open here, so closing it is up to the listener.
                    // DispatchingCallback.onInput, for example, dismisses it first.
                    dialog.inputListener.onInput(dialog.inputView.getText().toString());
                }
        }
    }

    public ShareDialogClickListener(MessageDialog dialog, int i2) {
        this.kind = i2;
        this.dialog = dialog;
    }
}
