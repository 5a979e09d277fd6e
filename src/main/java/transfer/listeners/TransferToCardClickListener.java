/*
 * Handles clicks on the card-transfer screen, choosing one of several behaviours from the integer
 * passed at construction: opening the account/card picker for the sender or the receiver, opening
 * a value-date picker, validating and submitting the transfer, or going back. It keeps no state of
 * its own and reads and writes fields on the shared TransferToCardActivity, such as the selected
 * sender and receiver, their DTOs, the chosen date, the view binding and the request body.
 * Submitting first fills activity.accountReqBody, then builds a commission request. If the sender
 * and receiver currency codes match, it asks the PaymentViewModel for a commission-only
 * submission; otherwise it also sends an exchange-rate request.
 */
package transfer.listeners;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import app.dialog2.AppUtils;
import app.base.BaseActivity;
import kotlin.text.StringsKt;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.AccountDto;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.data.model.AccountReqBody;
import az.unibank.mbanking.corporate.data.model.Card;
import az.unibank.mbanking.corporate.data.model.CommissionReqBody;
import az.unibank.mbanking.corporate.data.model.Currency;
import az.unibank.mbanking.corporate.data.model.ExchangeRateRequestBody;
import az.unibank.mbanking.corporate.data.model.TemplateDetailResponse;
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity;
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToCardActivity;

import java.util.Calendar;
import java.util.Date;

public final class TransferToCardClickListener implements View.OnClickListener {

    // 0: pick sender, 1: pick receiver, 2: pick value date, 3: submit, otherwise: go back
    public final int action;
    public final TransferToCardActivity activity;

    /**
     * Each button gets its own instance bound to the same activity, so all instances see the same
     * selections.
     */
    public TransferToCardClickListener(TransferToCardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TransferToCardActivity activity = this.activity;

        switch (this.action) {
            case 0: {
                // The sender picker asks for both cards and accounts and passes the current
                // selections along; the picked item comes back through the activity's
                // pickerLauncher callback.
                Intent intent = new Intent(activity, AccountCardPickerActivity.class)
                    .putExtra("getCards", true)
                    .putExtra("getAccounts", true)
                    .putExtra("isSender", true)
                    .putExtra("selectedSenderAccount", activity.senderAccount)
                    .putExtra("selectedSenderCard", activity.senderCard)
                    .putExtra("selectedReceiverCard", activity.receiverCard)
                    .putExtra("selectedTransferType", 3);
                activity.pickerLauncher.launch(intent);
            }
            break;

            case 1: {
                // A receiver can only be picked once a sender account or card exists; otherwise a
                // toast is shown and nothing is launched.
                if (activity.senderAccount == null && activity.senderCard == null) {
                    Toast.makeText(activity, activity.getString(R.string.sender_is_not_selected), Toast.LENGTH_SHORT).show();
                } else {
                    // Unlike the sender picker, this intent sets no getAccounts extra, so the
                    // receiver is picked from cards.
                    Intent intent = new Intent(activity, AccountCardPickerActivity.class)
                        .putExtra("getCards", true)
                        .putExtra("isSender", false)
                        .putExtra("selectedSenderAccount", activity.senderAccount)
                        .putExtra("selectedSenderCard", activity.senderCard)
                        .putExtra("selectedReceiverCard", activity.receiverCard)
                        .putExtra("selectedTransferType", 3);
                    activity.pickerLauncher.launch(intent);
                }
            }
            break;

            case 2: {
                // The dialog opens on the currently selected date; Calendar.MONTH is zero-based,
                // which is what DatePickerDialog expects.
                int year = activity.selectedDate.get(Calendar.YEAR);
                int month = activity.selectedDate.get(Calendar.MONTH);
                int day = activity.selectedDate.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new TransferDateSetListener(3, activity), year, month, day);
                // Setting the minimum to today's time in milliseconds blocks picking any earlier
                // value date.
                datePickerDialog.getDatePicker().setMinDate(activity.today.getTime().getTime());
                datePickerDialog.show();
            }
            break;

            case 3: {
                String amount = EditTextUtils.getTrimmedText((EditText) activity.binding.bottomView);
                String description = EditTextUtils.getTrimmedText((EditText) activity.binding.toolbarView);
                String segmentCode = EditTextUtils.getTrimmedText((EditText) activity.binding.errorView);

                // The checks run in order, and only the first failing one reports, so a missing
                // sender hides all amount errors; isValid turns true only when every check passes
                // and the request body has been built.
                boolean isValid = false;
                if (activity.senderAccountDto == null || activity.senderAccountDto.getAccountId() == null) {
                    BaseActivity.showMessageDialog(activity, activity.getString(R.string.attention), activity.getString(R.string.sender_validation));
                } else if (amount.length() == 0 || (StringsKt.toDoubleOrNull(amount) != null && Double.parseDouble(amount) <= 0.0)) {
                    ((EditText) activity.binding.bottomView).setError(activity.getString(R.string.required_field));
                    ((EditText) activity.binding.bottomView).requestFocus();
                } else if (((EditText) activity.binding.bottomView).getText().toString().length() > 0 && StringsKt.toDoubleOrNull(((EditText) activity.binding.bottomView).getText().toString()) == null) {
                    // Reached when the amount text is not empty but does not parse as a number.
                    Toast.makeText(activity, activity.getString(R.string.transfer_amount_error), Toast.LENGTH_SHORT).show();
                    ((EditText) activity.binding.bottomView).requestFocus();
                } else if (activity.receiverAccountDto == null || activity.receiverAccountDto.getAccountId() == null) {
                    // Receiver is checked through its DTO's accountId, even though the request
                    // below identifies the receiver by PAN.
                    BaseActivity.showMessageDialog(activity, activity.getString(R.string.attention), activity.getString(R.string.receiver_validation));
                } else if (segmentCode.length() == 0) {
                    ((EditText) activity.binding.errorView).setError(activity.getString(R.string.required_field));
                    ((EditText) activity.binding.errorView).requestFocus();
                } else {
                    // A new request body replaces any earlier one on every valid submit, so a
                    // rejected earlier attempt leaves nothing behind.
                    activity.accountReqBody = new AccountReqBody();
                    AccountDto senderAccountDto = new AccountDto();
                    // A selected sender card is identified by its PAN; otherwise the sender is an
                    // account identified by its account id.
                    if (activity.senderCard != null) {
                        AccountDto accountDto = activity.senderAccountDto;
                        senderAccountDto.setPan(accountDto != null ? accountDto.getPan() : null);
                    } else {
                        AccountDto accountDto2 = activity.senderAccountDto;
                        senderAccountDto.setAccountId(accountDto2 != null ? accountDto2.getAccountId() : null);
                    }
                    AccountDto receiver = new AccountDto();
                    AccountDto accountDto3 = activity.receiverAccountDto;
                    receiver.setPan(accountDto3 != null ? accountDto3.getPan() : null);

                    AccountReqBody accountReqBody = activity.accountReqBody;
                    // Safe to parse here because the earlier branches have already rejected empty,
                    // non-numeric and non-positive amounts.
                    accountReqBody.setAmount(Double.parseDouble(amount));
                    AccountReqBody accountReqBody2 = activity.accountReqBody;
                    accountReqBody2.setDescription(description);
                    AccountReqBody accountReqBody3 = activity.accountReqBody;
                    TemplateDetailResponse templateDetailResponse = activity.templateDetail;
                    // Carries the id of the loaded template, or null when the transfer was not
                    // opened from a template.
                    accountReqBody3.setTemplateId(templateDetailResponse != null ? templateDetailResponse.getTempId() : null);
                    AccountReqBody accountReqBody4 = activity.accountReqBody;
                    accountReqBody4.setSender(senderAccountDto);
                    AccountReqBody accountReqBody5 = activity.accountReqBody;
                    accountReqBody5.setReceiver(receiver);
                    AccountReqBody accountReqBody6 = activity.accountReqBody;
                    Date time = activity.selectedDate.getTime();
                    accountReqBody6.setValueDate(AppUtils.formatApiDate(time));
                    AccountReqBody accountReqBody7 = activity.accountReqBody;
                    // The trimmed text read as segmentCode is sent as the request's internal id.
                    accountReqBody7.setInternalId(segmentCode);
                    AccountReqBody accountReqBody8 = activity.accountReqBody;
                    accountReqBody8.setSaveAsTemplate(((SwitchCompat) activity.binding.hintView).isChecked());
                    isValid = true;
                }
                if (isValid) {
                    CommissionReqBody commissionBody = new CommissionReqBody();
                    // The amount is parsed again from the untrimmed text; Double.parseDouble
                    // ignores leading and trailing whitespace, so " 50 " gives 50.0 as before.
                    commissionBody.setAmount(Double.parseDouble(((EditText) activity.binding.bottomView).getText()
                        .toString()));
                    AccountDto accountDto4 = activity.receiverAccountDto;
                    // The commission request uses the receiver's account id as the destination
                    // card id.
                    commissionBody.setDestCardId(accountDto4 != null ? accountDto4.getAccountId() : null);
                    // The path segment starts as card-to-card and switches to account-to-card when
                    // no sender card is selected, matching which source id field gets filled.
                    String transferType = "card-to-card";
                    if (activity.senderCard != null) {
                        AccountDto accountDto5 = activity.senderAccountDto;
                        commissionBody.setSourceCardId(accountDto5 != null ? accountDto5.getAccountId() : null);
                    } else {
                        AccountDto accountDto6 = activity.senderAccountDto;
                        commissionBody.setSourceAccountId(accountDto6 != null ? accountDto6.getAccountId() : null);
                        transferType = "account-to-card";
                    }
                    // The comparison is case-sensitive, and two null codes count as equal, so a
                    // pair with no currency data on either side takes the same-currency path.
                    boolean isSameCurrency = StringsKt.equals(
                            getCurrencyCode(activity.receiverCard),
                            getSenderCurrencyCode(activity),
                            false);

                    // With matching currencies no conversion is needed, so only the commission
                    // request is submitted.
                    if (isSameCurrency) {
                        PaymentViewModel paymentViewModel = (PaymentViewModel) activity.paymentViewModel.getValue();
                        paymentViewModel.submitCommissionPayment(transferType, commissionBody);
                    } else {
                        ExchangeRateRequestBody exchangeRateBody = new ExchangeRateRequestBody();
                        exchangeRateBody.setAmount(Double.parseDouble(((EditText) activity.binding.bottomView).getText()
                            .toString()));
                        // Currency codes are sent as integers, for example "944" becomes 944, so
                        // they must be numeric strings or null.
                        exchangeRateBody.setDestCurrencyCode(parseCurrencyCode(getCurrencyCode(activity.receiverCard)));
                        exchangeRateBody.setSourceCurrencyCode(parseCurrencyCode(getSenderCurrencyCode(activity)));
                        exchangeRateBody.setTaxNumber(activity.tin);

                        PaymentViewModel paymentViewModel2 = (PaymentViewModel) activity.paymentViewModel.getValue();
                        // The view model receives the exchange-rate body along with the transfer
                        // type and commission body, so it can go on to the commission step after
                        // the rate.
                        paymentViewModel2.submitExchangeRatePayment(exchangeRateBody, transferType, commissionBody);
                    }
                }
            }
            break;

            default: {
                // Any action value other than 0 to 3 acts like the back button.
                activity.onBackPressed();
            }
            break;
        }
    }

    /**
     * Returns null when either the card or its currency is missing, so callers need no null checks
     * of their own.
     */
    private static String getCurrencyCode(Card card) {
        if (card == null) {
            return null;
        }
        Currency currency = card.getCurrency();
        return currency != null ? currency.getCurrencyCode() : null;
    }

    /**
     * Unlike the card overload this one needs a non-null info; getSenderCurrencyCode only calls it
     * after checking.
     */
    private static String getCurrencyCode(AccountInfo info) {
        Currency currency = info.getCurrency();
        return currency != null ? currency.getCurrencyCode() : null;
    }

    // The sender account's currency wins; the sender card's is used when no account is selected
    private static String getSenderCurrencyCode(TransferToCardActivity activity) {
        AccountInfo info = activity.senderAccount;
        if (info != null) {
            return getCurrencyCode(info);
        }
        return getCurrencyCode(activity.senderCard);
    }

    /**
     * Null passes through as null, so a missing currency leaves that field unset in the
     * exchange-rate body.
     */
    private static Integer parseCurrencyCode(String currencyCode) {
        return currencyCode != null ? Integer.valueOf(Integer.parseInt(currencyCode)) : null;
    }
}
