/*
 * Click handling for the card order screen, with the branch chosen by variant. Variant 0 validates
 * the order form and navigates to the delivery screen. The bundle carries a new CardOrderRequest,
 * the branch code, the selected duration and the fee. Variant 1 opens the account picker; variant
 * 2 and any other value ask the view model for cashout limits or durations for the fragment's
 * companyType. The branches read selections held on the fragment, such as selectedAccount and
 * selectedFee, which CardOrderResultHandler fills in.
 */
package app.ui.cardorder;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.navigation.NavController;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.data.model.Branch;
import az.unibank.mbanking.corporate.data.model.CardOrderRequest;
import az.unibank.mbanking.corporate.data.model.CashoutLimitResponse;
import az.unibank.mbanking.corporate.data.model.DurationResponse;
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity;
import az.unibank.mbanking.corporate.ui.products.cardorder.CardOrderFragment;
import az.unibank.mbanking.corporate.ui.products.cardorder.viewmodel.CardOrderViewModel;


import app.ui.binding.CardOrderContentBinding;

import br.com.sapereaude.maskedEditText.MaskedEditText;



import kotlin.Pair;


public final class CardOrderClickListener implements View.OnClickListener {
    /**
     * 0 submits the form, 1 opens the account picker, 2 fetches cashout limits, and any other
     * value fetches durations.
     */
    public final int variant;
    public final CardOrderFragment fragment;

    public CardOrderClickListener(CardOrderFragment cardOrderFragment, int variant) {
        this.variant = variant;
        this.fragment = cardOrderFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                CardOrderFragment fragment = this.fragment;
                int requestCode = CardOrderFragment.REQUEST_CODE;
                String text = ((EditText) ((CardOrderContentBinding) fragment.binding.firstView).textInput).getText().toString();
                String rawText = ((MaskedEditText) ((CardOrderContentBinding) fragment.binding.firstView).phoneInput).getRawText();
                boolean valid = true;
                // Checks run in a fixed order and stop at the first failure: account, entered
                // text, cashout limit, duration, then phone length. Missing selections show a
                // dialog; bad inputs get an inline error and focus. With an account chosen but the
                // text empty, only the text field is flagged.
                if (fragment.selectedAccount == null) {
                    String string = fragment.getString(R.string.attention);
                    String string2 = fragment.getString(R.string.account_validation);
                    fragment.showDialog(string, string2, null, null, fragment.getString(R.string.dialog_ok), false, null, null);
                    valid = false;
                } else if (text.length() == 0) {
                    ((EditText) ((CardOrderContentBinding) fragment.binding.firstView).textInput).setError(fragment.getString(R.string.required_field));
                    ((EditText) ((CardOrderContentBinding) fragment.binding.firstView).textInput).requestFocus();
                    valid = false;
                } else if (fragment.selectedCashoutLimit == null) {
                    String string3 = fragment.getString(R.string.attention);
                    String string4 = fragment.getString(R.string.cashout_limit_validation);
                    fragment.showDialog(string3, string4, null, null, fragment.getString(R.string.dialog_ok), false, null, null);
                    valid = false;
                } else if (fragment.selectedDuration == null) {
                    String string5 = fragment.getString(R.string.attention);
                    String string6 = fragment.getString(R.string.time_period_validation);
                    fragment.showDialog(string5, string6, null, null, fragment.getString(R.string.dialog_ok), false, null, null);
                    valid = false;
                } else if (rawText.length() < 9) {
                    ((MaskedEditText) ((CardOrderContentBinding) fragment.binding.firstView).phoneInput).setError(fragment.getString(R.string.invalid_phone_error));
                    ((MaskedEditText) ((CardOrderContentBinding) fragment.binding.firstView).phoneInput).requestFocus();
                    valid = false;
                }
                if (valid) {
                    // The urgent switch sets the order speed in the request: FAST when on, NORMAL
                    // when off.
                    String str = ((CardOrderContentBinding) fragment.binding.firstView).urgentSwitch.isChecked() ? "FAST" : "NORMAL";
                    AccountInfo accountInfo = fragment.selectedAccount;
                    String accountId = accountInfo != null ? accountInfo.getAccountId() : null;
                    String companyType = fragment.companyType;
                    DurationResponse durationResponse = fragment.selectedDuration;
                    // Only the ids of the chosen duration and cashout limit go into the request;
                    // the full duration object travels separately under timePeriod.
                    Integer durationId = durationResponse != null ? durationResponse.getId() : null;
                    CashoutLimitResponse cashoutLimitResponse = fragment.selectedCashoutLimit;
                    Integer cashoutLimitId = cashoutLimitResponse != null ? cashoutLimitResponse.getId() : null;
                    String phone = "+994" + ((MaskedEditText) ((CardOrderContentBinding) fragment.binding.firstView).phoneInput).getRawText();
                    String enteredText = ((EditText) ((CardOrderContentBinding) fragment.binding.firstView).textInput).getText().toString();
                    // The request is passed on under requestBody; the delivery screen's submit
                    // step later sets delivery and commission account on the request it gets from
                    // getRequestBody.
                    CardOrderRequest cardOrderRequest = new CardOrderRequest(accountId, null, companyType, null, durationId, phone, cashoutLimitId, enteredText, str);
                    NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                    Pair[] pairs = new Pair[4];
                    pairs[0] = new Pair<>("requestBody", cardOrderRequest);
                    AccountInfo accountInfo2 = fragment.selectedAccount;
                    Branch branch;
                    String branchCode;
                    // Null when there is no account or the account has no branch, so the
                    // branchCode bundle entry is then null.
                    if (accountInfo2 != null && (branch = accountInfo2.getBranch()) != null) {
                        branchCode = branch.getBranchCode();
                    } else {
                        branchCode = null;
                    }
                    pairs[1] = new Pair<>("branchCode", branchCode);
                    pairs[2] = new Pair<>("timePeriod", fragment.selectedDuration);
                    // selectedFee is the urgent order fee stored by CardOrderResultHandler; it
                    // stays null until that response arrives, or when the response has no fee.
                    pairs[3] = new Pair<>("urgentPrice", fragment.selectedFee);
                    navController.navigate(R.id.action_cardOrderFragment_to_cardDeliveryFragment, androidx.core.os.BundleKt.bundleOf(pairs), null);
                    return;
                }
                return;
            }
            case 1: {
                CardOrderFragment fragment = this.fragment;
                int requestCode = CardOrderFragment.REQUEST_CODE;
                // This picker request asks for card accounts via getCardAccounts and sends no
                // branch or currency extras.
                Intent putExtra = new Intent(fragment.getContext(), AccountCardPickerActivity.class).putExtra("getCardAccounts", true).putExtra("selectedSenderAccount", fragment.selectedAccount).putExtra("isSender", true);
                fragment.resultLauncher.launch(putExtra);
                return;
            }
            case 2: {
                CardOrderFragment fragment = this.fragment;
                int requestCode = CardOrderFragment.REQUEST_CODE;
                String companyType = fragment.companyType;
                // Without a companyType the click does nothing: no request, progress or dialog.
                if (companyType != null) {
                    CardOrderViewModel viewModel = fragment.getViewModel();
                    viewModel.fetchCashoutLimits(companyType);
                    return;
                }
                return;
            }
            default: {
                CardOrderFragment fragment = this.fragment;
                int requestCode = CardOrderFragment.REQUEST_CODE;
                String companyType = fragment.companyType;
                // Same guard as the cashout branch: with no companyType, no durations request is
                // made.
                if (companyType != null) {
                    CardOrderViewModel viewModel = fragment.getViewModel();
                    viewModel.fetchDurations(companyType);
                    return;
                }
                return;
            }
        }
    }
}
