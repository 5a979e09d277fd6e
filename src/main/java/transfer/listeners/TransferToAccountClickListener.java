/*
 * Handles clicks on the account-transfer screen, with one listener per control and the control
 * picked by an action id fixed at construction. Ids 0 and 1 open the account/card picker for the
 * sender or receiver through the activity's result launcher, id 2 opens a date picker whose result
 * returns through TransferDateSetListener kind 0, and any other id goes back. Id 3 validates the
 * form in a fixed order, stores an AccountReqBody and payment path on the activity, then asks the
 * PaymentViewModel for a commission. When sender and receiver currencies differ, it asks for an
 * exchange rate as well. All state is read from and written to the activity's fields.
 */
package transfer.listeners;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import app.base.BaseActivity;
import app.ui.binding.TransferBinding;
import kotlin.text.StringsKt;
import app.dialog2.AppUtils;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.AccountDto;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.data.model.AccountReqBody;
import az.unibank.mbanking.corporate.data.model.Card;
import az.unibank.mbanking.corporate.data.model.CardInfo;
import az.unibank.mbanking.corporate.data.model.CommissionReqBody;
import az.unibank.mbanking.corporate.data.model.Currency;
import az.unibank.mbanking.corporate.data.model.ExchangeRateRequestBody;
import az.unibank.mbanking.corporate.data.model.TemplateDetailResponse;
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity;
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToAccountActivity;

import java.util.Calendar;
import java.util.Date;

public final class TransferToAccountClickListener implements View.OnClickListener {
    public final int actionId;
    public final TransferToAccountActivity activity;

    public TransferToAccountClickListener(TransferToAccountActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    // 0: pick sender, 1: pick receiver, 2: pick value date, 3: submit, otherwise: back
    @Override
    public final void onClick(View v) {
        TransferToAccountActivity activity = this.activity;
        switch (this.actionId) {
            case 0: {
                int transferType = activity.selectedTransferType;
                ActivityResultLauncher<Intent> resultLauncher = activity.resultLauncher;
                // Transfer type 1 also sets "getCards", so the picker is asked for cards as well
                // as accounts; other types ask for accounts only.
                if (transferType == 1) {
                    Intent putExtra = new Intent(activity, AccountCardPickerActivity.class).putExtra("getCards", true).putExtra("getAccounts", true).putExtra("selectedSenderAccount", activity.senderAccount).putExtra("selectedReceiverAccount", activity.receiverAccount).putExtra("selectedSenderCard", activity.senderCard).putExtra("selectedTransferType", activity.selectedTransferType).putExtra("isSender", true);
                    resultLauncher.launch(putExtra);
                } else {
                    Intent putExtra2 = new Intent(activity, AccountCardPickerActivity.class).putExtra("getAccounts", true).putExtra("selectedSenderAccount", activity.senderAccount).putExtra("selectedReceiverAccount", activity.receiverAccount).putExtra("selectedSenderCard", activity.senderCard).putExtra("selectedTransferType", activity.selectedTransferType).putExtra("isSender", true);
                    resultLauncher.launch(putExtra2);
                }
                return;
            }
            case 1: {
                // The receiver cannot be picked until a sender account or card is set; the toast
                // uses the short duration (0).
                if (activity.senderAccount == null && activity.senderCard == null) {
                    Toast.makeText(activity, activity.getString(R.string.sender_is_not_selected), 0).show();
                } else {
                    // The receiver intent never sets "getCards", so only accounts are requested
                    // for the receiver side.
                    Intent putExtra = new Intent(activity, AccountCardPickerActivity.class).putExtra("getAccounts", true).putExtra("selectedSenderAccount", activity.senderAccount).putExtra("selectedReceiverAccount", activity.receiverAccount).putExtra("selectedSenderCard", activity.senderCard).putExtra("isSender", false).putExtra("selectedTransferType", activity.selectedTransferType);
                    activity.resultLauncher.launch(putExtra);
                }
                return;
            }
            case 2: {
                Calendar selectedDate = activity.selectedDate;
                // The picker opens on the current selectedDate; fields 1, 2 and 5 are year,
                // zero-based month and day of month, as the dialog expects.
                int year = selectedDate.get(1);
                int month = selectedDate.get(2);
                int day = selectedDate.get(5);
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new TransferDateSetListener(0, activity), year, month, day);
                DatePicker datePicker = datePickerDialog.getDatePicker();
                // Days before the activity's today calendar cannot be chosen, because its
                // millisecond time is set as the picker's minimum.
                datePicker.setMinDate(activity.today.getTime().getTime());
                datePickerDialog.show();
                return;
            }
            case 3: {
                // These trimmed strings are used both for validation and, once every check passes,
                // as the request body values.
                String trimmedText = EditTextUtils.getTrimmedText(activity.binding.amountInput);
                String trimmedText2 = EditTextUtils.getTrimmedText(activity.binding.descriptionInput);
                String trimmedText3 = EditTextUtils.getTrimmedText(activity.binding.internalIdInput);
                Double parsedAmount = StringsKt.toDoubleOrNull(trimmedText);
                // Becomes true only after every check below passes and the request body has been
                // built; it gates the commission step at the end.
                boolean isValid = false;
                AccountDto senderDto = activity.senderDto;
                // The checks run in this order and stop at the first failure: sender, amount,
                // description, funds, amount parse, receiver, internal id. Each failure shows a
                // dialog or a field error with focus and leaves isValid false.
                if (senderDto == null || senderDto.getAccountId() == null) {
                    String string = activity.getString(R.string.attention);
                    String string2 = activity.getString(R.string.sender_validation);
                    BaseActivity.showMessageDialog(activity, string, string2);
                } else if (trimmedText.length() == 0 || (parsedAmount != null && parsedAmount <= 0.0d)) {
                    activity.binding.amountInput.setError(activity.getString(R.string.required_field));
                    activity.binding.amountInput.requestFocus();
                } else if (trimmedText2.length() == 0) {
                    activity.binding.descriptionInput.setError(activity.getString(R.string.required_field));
                    activity.binding.descriptionInput.requestFocus();
                } else {
                    // The amount must not exceed the balance of the selected card and account
                    boolean enoughFunds = true;
                    // Both balance checks run only when the amount parsed, and a missing balance
                    // counts as not enough. For example, an amount of 150 against a card balance
                    // of 100 clears enoughFunds. The account check is then skipped.
                    Card card = activity.senderCard;
                    if (card != null && parsedAmount != null) {
                        CardInfo cardInfo = card.getCardInfo();
                        Double cardAmount = cardInfo != null ? cardInfo.getCardAmount() : null;
                        if (cardAmount == null || cardAmount < Double.parseDouble(trimmedText)) {
                            enoughFunds = false;
                        }
                    }
                    AccountInfo senderAccount = activity.senderAccount;
                    if (enoughFunds && senderAccount != null && parsedAmount != null) {
                        Double amount = senderAccount.getAmount();
                        if (amount == null || amount < Double.parseDouble(trimmedText)) {
                            enoughFunds = false;
                        }
                    }
                    if (!enoughFunds) {
                        String string3 = activity.getString(R.string.attention);
                        String string4 = activity.getString(R.string.not_enough_funds);
                        BaseActivity.showMessageDialog(activity, string3, string4);
                    } else {
                        boolean amountParsed = true;
                        TransferBinding transferBinding = activity.binding;
                        // This check uses the untrimmed text. A non-empty value that toDoubleOrNull
                        // cannot read shows a toast and puts focus back on the field.
                        if (transferBinding.amountInput.getText().toString().length() > 0
                                && StringsKt.toDoubleOrNull(transferBinding.amountInput.getText().toString()) == null) {
                            Toast.makeText(activity, activity.getString(R.string.transfer_amount_error), 0).show();
                            amountParsed = false;
                        }
                        if (!amountParsed) {
                            activity.binding.amountInput.requestFocus();
                        } else {
                            AccountDto receiverDto = activity.receiverDto;
                            if (receiverDto == null || receiverDto.getAccountId() == null) {
                                String string5 = activity.getString(R.string.attention);
                                String string6 = activity.getString(R.string.receiver_validation);
                                BaseActivity.showMessageDialog(activity, string5, string6);
                            } else if (trimmedText3.length() == 0) {
                                activity.binding.internalIdInput.setError(activity.getString(R.string.required_field));
                                activity.binding.internalIdInput.requestFocus();
                            } else {
                                // The body is stored on the activity, replacing any earlier one,
                                // so it remains available there after this click.
                                activity.accountReqBody = new AccountReqBody();
                                activity.accountReqBody.setAmount(Double.parseDouble(trimmedText));
                                activity.accountReqBody.setDescription(trimmedText2);
                                TemplateDetailResponse templateDetailResponse = activity.templateDetail;
                                activity.accountReqBody.setTemplateId(templateDetailResponse != null ? templateDetailResponse.getTempId() : null);
                                AccountDto accountDto = new AccountDto();
                                int transferType = activity.selectedTransferType;
                                // The sender and path depend on the transfer type. Type 1 with a
                                // card sends the PAN. Type 1 with an account sends the account id,
                                // as does type 2 with an account. Any other combination leaves
                                // paymentPath as it was and sends an empty sender AccountDto.
                                if (transferType == 1 && activity.senderCard != null) {
                                    AccountDto sender = activity.senderDto;
                                    accountDto.setPan(sender != null ? sender.getPan() : null);
                                    activity.paymentPath = "payments/payments/my-card-to-my-account";
                                } else if (transferType == 1 && activity.senderAccount != null) {
                                    activity.paymentPath = "payments/payments/my-account-to-my-account";
                                    AccountDto sender = activity.senderDto;
                                    accountDto.setAccountId(sender != null ? sender.getAccountId() : null);
                                } else if (transferType == 2 && activity.senderAccount != null) {
                                    activity.paymentPath = "payments/payments/account-to-internal-account";
                                    AccountDto sender = activity.senderDto;
                                    accountDto.setAccountId(sender != null ? sender.getAccountId() : null);
                                }
                                activity.accountReqBody.setSender(accountDto);
                                activity.accountReqBody.setSaveAsTemplate(activity.binding.saveAsTemplateCheckBox.isChecked());
                                activity.accountReqBody.setReceiver(activity.receiverDto);
                                // The value date comes from selectedDate, which the date picker of
                                // action 2 updates through TransferDateSetListener.
                                Date time = activity.selectedDate.getTime();
                                activity.accountReqBody.setValueDate(AppUtils.formatApiDate(time));
                                activity.accountReqBody.setInternalId(trimmedText3);
                                isValid = true;
                            }
                        }
                    }
                }
                if (isValid) {
                    // The commission request is built separately from the AccountReqBody, and its
                    // amount is read again from the field's untrimmed text.
                    CommissionReqBody commissionReqBody = new CommissionReqBody();
                    commissionReqBody.setAmount(Double.parseDouble(activity.binding.amountInput.getText().toString()));
                    AccountDto receiverDto = activity.receiverDto;
                    commissionReqBody.setDestAccountId(receiverDto != null ? receiverDto.getAccountId() : null);
                    String paymentType;
                    // A card takes precedence over an account when both are set, giving
                    // card-to-account with the PAN. When neither is set, paymentType stays an
                    // empty string and no source id is set.
                    if (activity.senderCard != null) {
                        AccountDto sender = activity.senderDto;
                        commissionReqBody.setSourceCardId(sender != null ? sender.getPan() : null);
                        paymentType = "card-to-account";
                    } else if (activity.senderAccount != null) {
                        AccountDto sender = activity.senderDto;
                        commissionReqBody.setSourceAccountId(sender != null ? sender.getAccountId() : null);
                        paymentType = "account-to-internal-account";
                    } else {
                        paymentType = "";
                    }
                    // currencyCode is the receiver's; currencyCode2 is the sender's, taken from
                    // the sender account if there is one, else from the card.
                    AccountInfo receiverAccount = activity.receiverAccount;
                    Currency receiverCurrency = receiverAccount != null ? receiverAccount.getCurrency() : null;
                    String currencyCode = receiverCurrency != null ? receiverCurrency.getCurrencyCode() : null;
                    String currencyCode2;
                    AccountInfo senderAccount = activity.senderAccount;
                    if (senderAccount != null) {
                        Currency currency = senderAccount.getCurrency();
                        currencyCode2 = currency != null ? currency.getCurrencyCode() : null;
                    } else {
                        Card card = activity.senderCard;
                        Currency currency = card != null ? card.getCurrency() : null;
                        currencyCode2 = currency != null ? currency.getCurrencyCode() : null;
                    }
                    // Same currency: commission only; otherwise the exchange rate is requested as well
                    if (StringsKt.equals(currencyCode, currencyCode2, false)) {
                        ((PaymentViewModel) activity.paymentViewModelLazy.getValue()).loadCommission(paymentType, commissionReqBody);
                    } else {
                        // Recomputes the same sender currency code as currencyCode2, for the
                        // exchange-rate request.
                        String currencyCode3;
                        AccountInfo senderAccount2 = activity.senderAccount;
                        if (senderAccount2 != null) {
                            Currency currency = senderAccount2.getCurrency();
                            currencyCode3 = currency != null ? currency.getCurrencyCode() : null;
                        } else {
                            Card card = activity.senderCard;
                            Currency currency = card != null ? card.getCurrency() : null;
                            currencyCode3 = currency != null ? currency.getCurrencyCode() : null;
                        }
                        ExchangeRateRequestBody exchangeRateRequestBody = new ExchangeRateRequestBody();
                        exchangeRateRequestBody.setAmount(Double.parseDouble(activity.binding.amountInput.getText().toString()));
                        AccountInfo receiverAccount2 = activity.receiverAccount;
                        Currency destCurrency = receiverAccount2 != null ? receiverAccount2.getCurrency() : null;
                        String destCurrencyCode = destCurrency != null ? destCurrency.getCurrencyCode() : null;
                        // The string currency codes are converted with Integer.parseInt, which
                        // throws NumberFormatException on a non-numeric code; a null code stays
                        // null.
                        exchangeRateRequestBody.setDestCurrencyCode(destCurrencyCode != null ? Integer.valueOf(Integer.parseInt(destCurrencyCode)) : null);
                        exchangeRateRequestBody.setSourceCurrencyCode(currencyCode3 != null ? Integer.valueOf(Integer.parseInt(currencyCode3)) : null);
                        // Besides the rate request, loadExchangeRate receives the paymentType and
                        // the commission body built above.
                        exchangeRateRequestBody.setTaxNumber(activity.taxId);
                        ((PaymentViewModel) activity.paymentViewModelLazy.getValue()).loadExchangeRate(exchangeRateRequestBody, paymentType, commissionReqBody);
                    }
                }
                return;
            }
            default: {
                // Any action id other than 0 to 3 acts as a back press on the activity.
                activity.onBackPressed();
                return;
            }
        }
    }
}
