/*
 * Click handling for the card delivery screen. Variant 0 opens the account picker; any other
 * variant validates the delivery form and submits the card order. When the address option is
 * checked, the three text inputs must be non-empty and the phone must have at least 9 raw digits;
 * a selected account is then required in every case. On success the CardOrderRequest from
 * fragment.getRequestBody gets a delivery object and the account id and goes to the view model's
 * createCardOrder.
 */
package app.ui.cardorder;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.data.model.CardOrderDelivery;
import az.unibank.mbanking.corporate.data.model.CardOrderRequest;
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity;
import az.unibank.mbanking.corporate.ui.products.cardorder.CardDeliveryFragment;
import az.unibank.mbanking.corporate.ui.products.cardorder.viewmodel.CardOrderViewModel;


import br.com.sapereaude.maskedEditText.MaskedEditText;




public final class CardDeliveryClickListener implements View.OnClickListener {
    /**
     * 0 selects the account picker branch; any other value selects validation and submission.
     */
    public final int variant;
    public final CardDeliveryFragment fragment;

    public CardDeliveryClickListener(CardDeliveryFragment cardDeliveryFragment, int variant) {
        this.variant = variant;
        this.fragment = cardDeliveryFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                CardDeliveryFragment fragment = this.fragment;
                int requestCode = CardDeliveryFragment.REQUEST_CODE;
                // The extras pass the fragment's branchCode, AZN currency, the CurrentAccount type
                // and the current selection as selectedSenderAccount; the picked account comes
                // back through resultLauncher.
                Intent putExtra = new Intent(fragment.getContext(), AccountCardPickerActivity.class).putExtra("getAccounts", true).putExtra("branchCode", fragment.branchCode).putExtra("onlySelectedAccountCurrency", "AZN").putExtra("accountType", "CurrentAccount").putExtra("selectedSenderAccount", fragment.selectedAccount).putExtra("isSender", true).putExtra("selectedTransferType", 2);
                fragment.resultLauncher.launch(putExtra);
                return;
            }
            default: {
                CardDeliveryFragment fragment = this.fragment;
                int requestCode = CardDeliveryFragment.REQUEST_CODE;
                boolean valid = true;
                // Address fields are checked only when the address radio button is chosen; with
                // any other choice the form is skipped and only the account check applies.
                if (((RadioGroup) fragment.binding.radioGroup).getCheckedRadioButtonId() == R.id.addressRadioButton) {
                    String firstText = ((EditText) fragment.binding.firstInput).getText().toString();
                    String secondText = ((EditText) fragment.binding.secondInput).getText().toString();
                    String thirdText = ((EditText) fragment.binding.thirdInput).getText().toString();
                    String rawText = ((MaskedEditText) fragment.binding.phoneInput).getRawText();
                    // Checks stop at the first failure, so only one field gets an error and focus
                    // at a time: an empty first input leaves the second unchecked even if it is
                    // empty too.
                    if (firstText.length() == 0) {
                        ((EditText) fragment.binding.firstInput).setError(fragment.getString(R.string.required_field));
                        ((EditText) fragment.binding.firstInput).requestFocus();
                        valid = false;
                    } else if (secondText.length() == 0) {
                        ((EditText) fragment.binding.secondInput).setError(fragment.getString(R.string.required_field));
                        ((EditText) fragment.binding.secondInput).requestFocus();
                        valid = false;
                    } else if (thirdText.length() == 0) {
                        ((EditText) fragment.binding.thirdInput).setError(fragment.getString(R.string.required_field));
                        ((EditText) fragment.binding.thirdInput).requestFocus();
                        valid = false;
                    } else {
                        // The unmasked raw phone text must have at least 9 characters; 8 digits
                        // shows invalid_phone_error and blocks submission.
                        if (rawText.length() < 9) {
                            ((MaskedEditText) fragment.binding.phoneInput).setError(fragment.getString(R.string.invalid_phone_error));
                            ((MaskedEditText) fragment.binding.phoneInput).requestFocus();
                            valid = false;
                        }
                    }
                }
                // the account is only checked once the address form is valid
                if (valid && fragment.selectedAccount == null) {
                    String string = fragment.getString(R.string.attention);
                    String string2 = fragment.getString(R.string.account_validation);
                    fragment.showDialog(string, string2, null, null, fragment.getString(R.string.dialog_ok), false, null, null);
                    valid = false;
                }
                if (valid) {
                    CardOrderRequest cardOrderRequest = fragment.getRequestBody();
                    // A null request body from the fragment means nothing is submitted and no
                    // message is shown.
                    if (cardOrderRequest != null) {
                        CardOrderDelivery cardOrderDelivery;
                        // The radio group is read again: bank delivery sends only the BRANCH type,
                        // while any other choice sends the three inputs and the phone as a COMPANY
                        // delivery.
                        if (((RadioGroup) fragment.binding.radioGroup).getCheckedRadioButtonId() == R.id.bankRadioButton) {
                            cardOrderDelivery = new CardOrderDelivery(null, "BRANCH", null, null, null);
                        } else {
                            String firstText = ((EditText) fragment.binding.firstInput).getText().toString();
                            String secondText = ((EditText) fragment.binding.secondInput).getText().toString();
                            String thirdText = ((EditText) fragment.binding.thirdInput).getText().toString();
                            // The raw digits get a +994 prefix, so 501234567 becomes
                            // +994501234567.
                            String phone = "+994" + ((MaskedEditText) fragment.binding.phoneInput).getRawText();
                            cardOrderDelivery = new CardOrderDelivery(firstText, "COMPANY", secondText, phone, thirdText);
                        }
                        cardOrderRequest.setDelivery(cardOrderDelivery);
                        AccountInfo accountInfo = fragment.selectedAccount;
                        cardOrderRequest.setCommissionAccountId(accountInfo != null ? accountInfo.getAccountId() : null);
                        CardOrderViewModel viewModel = fragment.getViewModel();
                        viewModel.createCardOrder(cardOrderRequest);
                    }
                }
                return;
            }
        }
    }
}
