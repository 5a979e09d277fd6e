/*
 * Routes clicks on the budget-transfer screen by a kind fixed at construction. Kind 0 opens the
 * account picker for the sender. Kinds 1, 2 and any other value open the budget classification
 * picker, each with a different "source". Kind 3 opens a date picker. Kind 4 validates the whole
 * form and, if it passes, asks the payment view model for a commission. All data is read from and
 * written to the fragment, whose calendar, selections and binding this listener shares with the
 * rest of the screen.
 */
package transfer.listeners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import androidx.navigation.NavController;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.data.model.BudgetLevelItem;
import az.unibank.mbanking.corporate.data.model.CommissionReqBody;
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity;
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToBudgetFragment;

import app.base.BaseDialogFragment;
import databinding.ScreenBinding;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Calendar;

/**
 * One instance is made per clickable control, and the int given to it picks the action, so one
 * class serves several views of the same fragment.
 */
public final class BudgetTransferClickListener
        implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 4 each have their own action, and any other value falls
     * to default, which opens the classification picker with source 2.
     */
    public final int kind;
    /**
     * Screen whose fields are read and whose launchers and navigation are used; the listener holds
     * no state beyond these two final fields.
     */
    public final TransferToBudgetFragment fragment;

    public BudgetTransferClickListener(TransferToBudgetFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int n = kind;
        TransferToBudgetFragment f = fragment;
        switch (n) {
            case 0: {
                int zero = TransferToBudgetFragment.ZERO_VALUE;
                // Kotlin null check on the captured fragment; it throws before any UI work if the
                // fragment is null.
                Intrinsics.checkNotNullParameter(f, "this$0");
                // Opens the picker limited to accounts (getCards false) on the sender side,
                // passing the current sender selection and transfer type, either of which may
                // still be null.
                Intent intent = new Intent(f.getContext(), AccountCardPickerActivity.class)
                        .putExtra("getCards", false)
                        .putExtra("getAccounts", true)
                        .putExtra("selectedSenderAccount", f.accountInfo)
                        .putExtra("selectedTransferType", f.transferType)
                        .putExtra("isSender", true);
                Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, AccountC\u2026utExtra(\"isSender\", true)");
                // The picked account does not come back here; it arrives through the callback this
                // launcher was registered with.
                f.classificationPickerLauncher.launch(intent);
                return;
            }
            case 1: {
                int zero = TransferToBudgetFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                // The three picker branches differ only in the "source" argument (0 here, 1 in
                // kind 2, 2 in default), which is the only thing the destination receives to tell
                // these openings apart.
                NavController host = androidx.navigation.fragment.FragmentKt.findNavController(f);
                Pair[] pairs = new Pair[1];
                Integer zeroArg = 0;
                pairs[0] = new Pair("source", zeroArg);
                host.navigate(R.id.budgetLevelClassificationPickerFragment, androidx.core.os.BundleKt.bundleOf(pairs), null);
                return;
            }
            case 2: {
                int zero = TransferToBudgetFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                NavController host = androidx.navigation.fragment.FragmentKt.findNavController(f);
                Pair[] pairs = new Pair[1];
                Integer oneArg = 1;
                pairs[0] = new Pair("source", oneArg);
                host.navigate(R.id.budgetLevelClassificationPickerFragment, androidx.core.os.BundleKt.bundleOf(pairs), null);
                return;
            }
            case 3: {
                int zero = TransferToBudgetFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                Context ctx = f.getContext();
                // getContext is null when the fragment is not attached; the click then does
                // nothing.
                if (ctx != null) {
                    Calendar cal = f.calendar;
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based, so March is 2) and
                    // DAY_OF_MONTH, the order DatePickerDialog takes, so the dialog opens on the
                    // date the fragment's calendar already holds.
                    int year = cal.get(1);
                    int month = cal.get(2);
                    int day = cal.get(5);
                    // The chosen date goes to a TransferDateSetListener built with kind 2 for this
                    // fragment.
                    TransferDateSetListener listener = new TransferDateSetListener(2, f);
                    DatePickerDialog picker = new DatePickerDialog(ctx, listener, year, month, day);
                    DatePicker picker2 = picker.getDatePicker();
                    // The minimum is the current moment, so earlier days cannot be chosen while
                    // today stays selectable.
                    long now = Calendar.getInstance().getTimeInMillis();
                    picker2.setMinDate(now);
                    picker.show();
                }
                return;
            }
            case 4: {
                int zero = TransferToBudgetFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(f, "this$0");

                // Binding is checked on every access; if it was never set, the Kotlin check throws
                // instead of reading a missing view.
                ScreenBinding b1 = f.binding;
                if (b1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String amount = EditTextUtils.getTrimmedText(b1.inputFourth);

                ScreenBinding b2 = f.binding;
                if (b2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String desc = EditTextUtils.getTrimmedText(b2.inputThird);

                ScreenBinding b3 = f.binding;
                if (b3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String internalId = EditTextUtils.getTrimmedText(b3.inputSecondary);

                // Checks run in a fixed order and stop at the first failure, so each tap shows one
                // problem. Missing selections get an alert dialog, and typed fields get an inline
                // error and focus.
                boolean isValid = true;

                // Sender account, budget level item, classification and destination must all be
                // picked, in that order, and each missing one has its own message.
                if (f.accountInfo == null) {
                    isValid = false;
                    String attention = f.getString(R.string.attention);
                    Intrinsics.checkNotNullExpressionValue(attention, "getString(R.string.attention)");
                    String msg = f.getString(R.string.sender_validation);
                    Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.sender_validation)");
                    BaseDialogFragment.showAlertDialog(f, attention, msg, null, 252);
                } else if (f.budgetLevelItem == null) {
                    isValid = false;
                    String attention = f.getString(R.string.attention);
                    Intrinsics.checkNotNullExpressionValue(attention, "getString(R.string.attention)");
                    String msg = f.getString(R.string.receiver_validation);
                    Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.receiver_validation)");
                    BaseDialogFragment.showAlertDialog(f, attention, msg, null, 252);
                } else if (f.classificationItem == null) {
                    isValid = false;
                    String attention = f.getString(R.string.attention);
                    Intrinsics.checkNotNullExpressionValue(attention, "getString(R.string.attention)");
                    String msg = f.getString(R.string.budget_level_validation);
                    Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.budget_level_validation)");
                    BaseDialogFragment.showAlertDialog(f, attention, msg, null, 252);
                } else if (f.secondaryLevelItem == null) {
                    isValid = false;
                    String attention = f.getString(R.string.attention);
                    Intrinsics.checkNotNullExpressionValue(attention, "getString(R.string.attention)");
                    String msg = f.getString(R.string.budget_destination_validation);
                    Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.budget_destination_validation)");
                    BaseDialogFragment.showAlertDialog(f, attention, msg, null, 252);
                } else {
                    ScreenBinding b4 = f.binding;
                    if (b4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The amount is read again from the same field before it is tested and parsed.
                    amount = EditTextUtils.getTrimmedText(b4.inputFourth);

                    boolean hasAmount = amount.length() > 0;
                    boolean valid4;

                    if (hasAmount && StringsKt.toDoubleOrNull(amount) != null && Double.parseDouble(amount) > 0.0) {
                        valid4 = true;
                    } else {
                        valid4 = false;
                    }

                    if (!valid4) {
                        ScreenBinding b5 = f.binding;
                        if (b5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        b5.inputFourth.setError(f.getString(R.string.required_field));
                        ScreenBinding b6 = f.binding;
                        if (b6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        b6.inputFourth.requestFocus();
                        isValid = false;
                    } else if (desc.length() == 0) {
                        ScreenBinding b5 = f.binding;
                        if (b5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        b5.inputThird.setError(f.getString(R.string.required_field));
                        ScreenBinding b6 = f.binding;
                        if (b6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        b6.inputThird.requestFocus();
                        isValid = false;
                    } else {
                        // A missing balance counts as 0.0, so any positive amount then fails the
                        // funds check.
                        AccountInfo senderAccount = f.accountInfo;
                        double senderBalance = 0.0;
                        if (senderAccount != null) {
                            Double amount2 = senderAccount.getAmount();
                            if (amount2 != null) {
                                senderBalance = amount2.doubleValue();
                            }
                        }
                        double amountDouble = Double.parseDouble(amount);
                        // Example: a balance of 100.0 with amount "150" gives 100.0 < 150.0, so
                        // the not-enough-funds alert shows; an amount equal to the balance passes.
                        if (senderBalance < amountDouble) {
                            isValid = false;
                            String attention = f.getString(R.string.attention);
                            Intrinsics.checkNotNullExpressionValue(attention, "getString(R.string.attention)");
                            String msg = f.getString(R.string.not_enough_funds);
                            Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.not_enough_funds)");
                            BaseDialogFragment.showAlertDialog(f, attention, msg, null, 252);
                        } else if (internalId.length() == 0) {
                            ScreenBinding b5 = f.binding;
                            if (b5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            b5.inputSecondary.setError(f.getString(R.string.required_field));
                            ScreenBinding b6 = f.binding;
                            if (b6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            b6.inputSecondary.requestFocus();
                            isValid = false;
                        } else {
                            Integer tt = f.transferType;
                            // Only transfer type 5 also requires the fields read into name and
                            // inn; for a null type or any other type, those fields are not checked
                            // here.
                            if (tt != null && tt.intValue() == 5) {
                                ScreenBinding b5 = f.binding;
                                if (b5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                String name = EditTextUtils.getTrimmedText(b5.inputPrimary);
                                ScreenBinding b6 = f.binding;
                                if (b6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                String inn = EditTextUtils.getTrimmedText(b6.inputFifth);
                                if (name.length() == 0) {
                                    ScreenBinding b7 = f.binding;
                                    if (b7 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    b7.inputPrimary.setError(f.getString(R.string.required_field));
                                    ScreenBinding b8 = f.binding;
                                    if (b8 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    b8.inputPrimary.requestFocus();
                                    isValid = false;
                                } else if (inn.length() == 0) {
                                    ScreenBinding b7 = f.binding;
                                    if (b7 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    b7.inputFifth.setError(f.getString(R.string.required_field));
                                    ScreenBinding b8 = f.binding;
                                    if (b8 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    b8.inputFifth.requestFocus();
                                    isValid = false;
                                }
                            }
                        }
                    }
                }

                // The request is sent only when every check passed. The amount is read a third
                // time and parsed for the body, which succeeds as long as the field still holds
                // the validated text.
                if (isValid) {
                    ScreenBinding bFinal = f.binding;
                    if (bFinal == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String amountStr = EditTextUtils.getTrimmedText(bFinal.inputFourth);

                    // Validation already required both selections; the request is built only when
                    // they are present.
                    if (f.accountInfo != null && f.budgetLevelItem != null) {
                        // The body carries the amount, the sender's account id and the budget
                        // level item's code as destination.
                        CommissionReqBody req = new CommissionReqBody();
                        req.setAmount(Double.parseDouble(amountStr));
                        AccountInfo acc = f.accountInfo;
                        req.setSourceAccountId(acc != null ? acc.getAccountId() : null);
                        BudgetLevelItem bli = f.budgetLevelItem;
                        req.setDestAccountId(bli != null ? bli.getCode() : null);

                        // Type 4 selects the plain budget-account path, and every other type, null
                        // included, uses the INN path. This method only starts the request and
                        // does not read its result.
                        Integer tt = f.transferType;
                        String path = "account-to-budget-inn-account";
                        if (tt != null && tt.intValue() == 4) {
                            path = "account-to-budget-account";
                        }
                        ((PaymentViewModel) f.paymentViewModel.getValue()).calculateCommission(path, req);
                    }
                }
                return;
            }
            // Same navigation as kinds 1 and 2, with source 2.
            default: {
                int zero = TransferToBudgetFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                NavController host = androidx.navigation.fragment.FragmentKt.findNavController(f);
                Pair[] pairs = new Pair[1];
                Integer twoArg = 2;
                pairs[0] = new Pair("source", twoArg);
                host.navigate(R.id.budgetLevelClassificationPickerFragment, androidx.core.os.BundleKt.bundleOf(pairs), null);
                return;
            }
        }
    }
}
