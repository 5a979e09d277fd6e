/*
 * Handles clicks on the another-bank transfer form, choosing its action by the type fixed at
 * construction: 0 launches the sender account picker, 1 opens a date picker, and any other value
 * validates the form and requests a commission. Every branch reads or writes state held on the
 * fragment passed in, such as its binding, selectedAccount, transferType and calendar, so the
 * fragment's view must be bound before a click arrives. A form that passes every check ends in a
 * fetchCommission call on the fragment's PaymentViewModel, and the response is handled by an
 * observer outside this class.
 */
package transfer.listeners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.data.model.CommissionReqBody;
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity;
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToAnotherBankFragment;

import app.ui.binding.AnotherBankFormBinding;
import app.base.BaseDialogFragment;

import java.util.Calendar;

public final class TransferClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 have fixed actions, and every other value means
     * submit.
     */
    public final int type;
    public final TransferToAnotherBankFragment fragment;

    public TransferClickListener(TransferToAnotherBankFragment transferToAnotherBankFragment, int i) {
        this.type = i;
        this.fragment = transferToAnotherBankFragment;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        TransferToAnotherBankFragment fragment = this.fragment;
        // The branches are nested in reverse: the submit block comes first, the type-1 date picker
        // follows it, and the type-0 picker launch sits at the end of the method.
        if (i != 0) {
            if (i != 1) {
                AnotherBankFormBinding anotherBankFormBinding = fragment.binding;
                String paymentAmount = EditTextUtils.getTrimmedText(anotherBankFormBinding.amountInput);
                AnotherBankFormBinding anotherBankFormBinding2 = fragment.binding;
                String paymentPurpose = EditTextUtils.getTrimmedText(anotherBankFormBinding2.purposeInput);
                AnotherBankFormBinding anotherBankFormBinding3 = fragment.binding;
                String transferNumber = EditTextUtils.getTrimmedText(anotherBankFormBinding3.transferNumberInput);
                AnotherBankFormBinding anotherBankFormBinding4 = fragment.binding;
                String receiverAccountId = EditTextUtils.getTrimmedText(anotherBankFormBinding4.receiverAccountInput);
                AnotherBankFormBinding anotherBankFormBinding5 = fragment.binding;
                String taxNumber = EditTextUtils.getTrimmedText(anotherBankFormBinding5.taxNumberInput);
                AnotherBankFormBinding anotherBankFormBinding6 = fragment.binding;
                String accountName = EditTextUtils.getTrimmedText(anotherBankFormBinding6.receiverNameInput);
                AnotherBankFormBinding anotherBankFormBinding7 = fragment.binding;
                String bic = EditTextUtils.getTrimmedText(anotherBankFormBinding7.bicInput);
                // z2 becomes true only if every check below passes; each failing check marks one
                // field or shows one alert and stops, so the user sees a single problem per click.
                boolean z2 = false;
                // Checks run in a fixed order: receiver account, tax number, receiver name, BIC,
                // sender account, amount, purpose, balance, transfer number.
                if (receiverAccountId.length() == 0) {
                    AnotherBankFormBinding anotherBankFormBinding8 = fragment.binding;
                    anotherBankFormBinding8.receiverAccountInput.setError(fragment.getString(R.string.required_field));
                    AnotherBankFormBinding anotherBankFormBinding9 = fragment.binding;
                    anotherBankFormBinding9.receiverAccountInput.requestFocus();
                } else if (taxNumber.length() == 0) {
                    AnotherBankFormBinding anotherBankFormBinding10 = fragment.binding;
                    anotherBankFormBinding10.taxNumberInput.setError(fragment.getString(R.string.required_field));
                    AnotherBankFormBinding anotherBankFormBinding11 = fragment.binding;
                    anotherBankFormBinding11.taxNumberInput.requestFocus();
                } else if (accountName.length() == 0) {
                    AnotherBankFormBinding anotherBankFormBinding12 = fragment.binding;
                    anotherBankFormBinding12.receiverNameInput.setError(fragment.getString(R.string.required_field));
                    AnotherBankFormBinding anotherBankFormBinding13 = fragment.binding;
                    anotherBankFormBinding13.receiverNameInput.requestFocus();
                } else if (bic.length() != 6) {
                    AnotherBankFormBinding anotherBankFormBinding14 = fragment.binding;
                    anotherBankFormBinding14.bicInput.setError(fragment.getString(R.string.required_field));
                    AnotherBankFormBinding anotherBankFormBinding15 = fragment.binding;
                    anotherBankFormBinding15.bicInput.requestFocus();
                } else {
                    // The sender is checked after the receiver fields, so a missing sender is
                    // reported only once those fields are filled.
                    if (fragment.selectedAccount == null) {
                        String w = fragment.getString(R.string.attention);
                        String w2 = fragment.getString(R.string.sender_validation);
                        fragment.showAlertDialog(w, w2, null);
                    } else {
                        AnotherBankFormBinding anotherBankFormBinding16 = fragment.binding;
                        String trimmedText = EditTextUtils.getTrimmedText(anotherBankFormBinding16.amountInput);
                        double d = 0.0;
                        // The amount must be non-empty, parse as a number and be above zero, so
                        // "0", "-5" and "abc" all fail; the later Double.parseDouble calls on the
                        // same trimmed text therefore cannot throw.
                        if (!(trimmedText.length() > 0) || kotlin.text.StringsKt.toDoubleOrNull(trimmedText) == null || Double.parseDouble(trimmedText) <= 0.0) {
                            AnotherBankFormBinding anotherBankFormBinding17 = fragment.binding;
                            anotherBankFormBinding17.amountInput.setError(fragment.getString(R.string.required_field));
                            AnotherBankFormBinding anotherBankFormBinding18 = fragment.binding;
                            anotherBankFormBinding18.amountInput.requestFocus();
                        } else if (paymentPurpose.length() == 0) {
                            AnotherBankFormBinding anotherBankFormBinding19 = fragment.binding;
                            anotherBankFormBinding19.purposeInput.setError(fragment.getString(R.string.required_field));
                            AnotherBankFormBinding anotherBankFormBinding20 = fragment.binding;
                            anotherBankFormBinding20.purposeInput.requestFocus();
                        } else {
                            AccountInfo accountInfo = fragment.selectedAccount;
                            if (accountInfo != null) {
                                // A missing account or a null balance leaves d at 0.0, so any
                                // positive amount then fails the funds check.
                                Double amount = accountInfo.getAmount();
                                if (amount != null) {
                                    d = amount;
                                }
                            }
                            // Example: with a balance of 100.0 and an amount of "150", 100.0 <
                            // 150.0 holds, so the not-enough-funds alert is shown and no request
                            // is sent; an amount equal to the balance passes.
                            if (d < Double.parseDouble(paymentAmount)) {
                                String w3 = fragment.getString(R.string.attention);
                                String w4 = fragment.getString(R.string.not_enough_funds);
                                fragment.showAlertDialog(w3, w4, null);
                            } else if (transferNumber.length() == 0) {
                                AnotherBankFormBinding anotherBankFormBinding21 = fragment.binding;
                                anotherBankFormBinding21.transferNumberInput.setError(fragment.getString(R.string.required_field));
                                AnotherBankFormBinding anotherBankFormBinding22 = fragment.binding;
                                anotherBankFormBinding22.transferNumberInput.requestFocus();
                            } else {
                                z2 = true;
                            }
                        }
                    }
                }
                if (z2) {
                    AnotherBankFormBinding anotherBankFormBinding23 = fragment.binding;
                    // The amount is read from the field again rather than reusing paymentAmount;
                    // both hold the same trimmed text that was validated above.
                    String amount2 = EditTextUtils.getTrimmedText(anotherBankFormBinding23.amountInput);
                    CommissionReqBody body = new CommissionReqBody();
                    body.setAmount(Double.parseDouble(amount2));
                    AccountInfo accountInfo2 = fragment.selectedAccount;
                    String sourceAccountId = null;
                    if (accountInfo2 != null) {
                        sourceAccountId = accountInfo2.getAccountId();
                    }
                    body.setSourceAccountId(sourceAccountId);
                    // The transfer system is a fixed string and is not taken from the form.
                    body.setTransferSystem("AZIPS");
                    Integer num = fragment.transferType;
                    ((PaymentViewModel) fragment.paymentViewModel.getValue()).fetchCommission((num != null && num.intValue() == 6) ? "account-to-local-account" : "account-to-physical-local-account", body);
                    return;
                }
                return;
            }
            // Without a context, for example while the fragment is detached, the click does
            // nothing.
            Context context = fragment.getContext();
            if (context != null) {
                Calendar calendar = fragment.calendar;
                int i5 = calendar.get(1);
                int i6 = calendar.get(2);
                int i7 = calendar.get(5);
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the dialog opens
                // on the fragment's current value date; the chosen date is passed to a
                // TransferDateSetListener of type 1.
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new TransferDateSetListener(1, fragment), i5, i6, i7);
                // The minimum date is the current moment, so days before today cannot be picked.
                datePickerDialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
                datePickerDialog.show();
                return;
            }
            return;
        }
        // The picker is asked for accounts only, never cards, and receives the current sender and
        // transfer type; its result returns to the callback registered with selectFactoryLauncher.
        Intent putExtra = new Intent(fragment.getContext(), AccountCardPickerActivity.class).putExtra("getCards", false).putExtra("getAccounts", true).putExtra("selectedSenderAccount", fragment.selectedAccount).putExtra("selectedTransferType", fragment.transferType).putExtra("isSender", true);
        fragment.selectFactoryLauncher.launch(putExtra);
    }
}
