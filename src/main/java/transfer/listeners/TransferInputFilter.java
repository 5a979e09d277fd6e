/*
 * Rejects typed or pasted text in a transfer form field when the text contains a character matched
 * by the host fragment's invalidCharsRegex. Type 0 expects a TransferToAnotherBankFragment and any
 * other type expects a TransferToBudgetFragment; the cast throws ClassCastException if the
 * fragment does not match.
 */
package transfer.listeners;

import android.text.InputFilter;
import android.text.Spanned;

import app.base.BaseDialogFragment;

import az.unibank.mbanking.corporate.ui.create.transfer.TransferToAnotherBankFragment;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToBudgetFragment;

public final class TransferInputFilter implements InputFilter {
    public final int type;
    public final BaseDialogFragment fragment;

    public TransferInputFilter(BaseDialogFragment baseDialogFragment, int i) {
        this.type = i;
        this.fragment = baseDialogFragment;
    }

    @Override
    // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        boolean z = false;
        int i5 = this.type;
        BaseDialogFragment baseDialogFragment = this.fragment;
        // The whole source is searched, not only the span from i to i2. Returning null keeps the
        // inserted text unchanged and "" discards it, so a single match anywhere in a pasted chunk
        // drops the whole chunk, not just the offending characters.
        if (i5 == 0) {
            TransferToAnotherBankFragment transferToAnotherBankFragment = (TransferToAnotherBankFragment) baseDialogFragment;
            if (charSequence != null) {
                if (transferToAnotherBankFragment.invalidCharsRegex.containsMatchIn(charSequence)) {
                    z = true;
                }
            }
            if (!z) {
                return null;
            }
            return "";
        }
        TransferToBudgetFragment transferToBudgetFragment = (TransferToBudgetFragment) baseDialogFragment;
        if (charSequence != null) {
            if (transferToBudgetFragment.invalidCharsRegex.containsMatchIn(charSequence)) {
                z = true;
            }
        }
        if (!z) {
            return null;
        }
        return "";
    }
}
