/*
 * Handles the two controls of the loan order screen by mode: 0 validates the form and submits an
 * order, and any other value goes back. Validation checks the phone first and then the amount. It
 * stops at the first failure, sets an error on that field and focuses it. Only when both checks
 * pass are the prefixed phone and the amount text sent to the view model's orderLoan.
 */
package app.ui.credit;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.ui.products.credit.CreditOrderActivity;
import az.unibank.mbanking.corporate.ui.products.credit.CreditOrderViewModel;

import br.com.sapereaude.maskedEditText.MaskedEditText;


import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;


public final class CreditOrderClickListener implements View.OnClickListener {
    public final CreditOrderActivity activity;
    public final int mode;
    @Override
    public final void onClick(View view) {
        // Shared by both amount error paths to request focus on the amount field.
        View amountInput;
        int mode = this.mode;
        CreditOrderActivity creditOrderActivity = this.activity;
        switch (mode) {
            case 0: {
                int defaultCode = CreditOrderActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(creditOrderActivity, "this$0");
                boolean valid;
                // The mask's raw text must have at least 9 characters; for example, 8 characters
                // show the invalid phone error and stop there.
                if (((MaskedEditText) creditOrderActivity.getBinding().phoneField).getRawText().length() < 9) {
                    ((MaskedEditText) creditOrderActivity.getBinding().phoneField).setError(creditOrderActivity.getString(R.string.invalid_phone_error));
                    ((MaskedEditText) creditOrderActivity.getBinding().phoneField).requestFocus();
                    valid = false;
                } else {
                    // Empty or non-numeric text, or a number outside the int range, gives null and
                    // the required-field error.
                    Integer amountValue = StringsKt.toIntOrNull(String.valueOf(((AppCompatEditText) creditOrderActivity.getBinding().amountField).getText()));
                    if (amountValue == null) {
                        TextView altTextView = (AppCompatEditText) creditOrderActivity.getBinding().amountField;
                        if (altTextView != null) {
                            altTextView.setError(creditOrderActivity.getString(R.string.required_field));
                        }
                        amountInput = (AppCompatEditText) creditOrderActivity.getBinding().amountField;
                        if (amountInput != null) {
                            amountInput.requestFocus();
                        }
                        valid = false;
                    } else if (amountValue.intValue() != 0) {
                        valid = true;
                    } else {
                        TextView altTextView2 = (AppCompatEditText) creditOrderActivity.getBinding().amountField;
                        if (altTextView2 != null) {
                            altTextView2.setError(creditOrderActivity.getString(R.string.minimum_amount));
                        }
                        amountInput = (AppCompatEditText) creditOrderActivity.getBinding().amountField;
                        if (amountInput != null) {
                            amountInput.requestFocus();
                        }
                        valid = false;
                    }
                }
                if (valid) {
                    // The fixed "+994" string goes before the raw phone text, so 9 raw characters
                    // become a 13-character string.
                    String str = "+994" + ((MaskedEditText) creditOrderActivity.getBinding().phoneField).getRawText();
                    // The amount is sent as the field's text, not the parsed number; for example,
                    // "007" passes validation as 7 but is sent as "007".
                    String amount = String.valueOf(((AppCompatEditText) creditOrderActivity.getBinding().amountField).getText());
                    CreditOrderViewModel creditOrderViewModel = creditOrderActivity.getViewModel();
                    creditOrderViewModel.getClass();
                    Intrinsics.checkNotNullParameter(str, "phone");
                    creditOrderViewModel.orderLoan(amount, str);
                }
                break;
            }
            default: {
                int defaultCode = CreditOrderActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(creditOrderActivity, "this$0");
                creditOrderActivity.onBackPressed();
            }
        }
    }
    public CreditOrderClickListener(CreditOrderActivity creditOrderActivity, int mode) {
        this.mode = mode;
        this.activity = creditOrderActivity;
    }
}
