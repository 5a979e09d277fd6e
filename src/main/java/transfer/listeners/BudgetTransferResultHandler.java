/*
 * Handles results returning to the budget-transfer screen, chosen by a kind fixed at construction,
 * through two interfaces: activity results and observed values. As an activity-result callback,
 * kind 0 stores the picked sender account and refreshes its views, and any other kind closes the
 * host activity with RESULT_OK once the confirmation screen returned OK. As an observer, kind 2
 * turns a commission response plus the form's current fields into a request body and summary for
 * the confirmation screen. Any other observer kind applies prefilled sender and receiver data.
 * Both observer branches share the same progress and error handling, and all state lives on the
 * fragment.
 */
package transfer.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.local.BudgetTransferSenderReceiver;
import az.unibank.mbanking.corporate.data.model.AccountDto;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.data.model.AccountReqBody;
import az.unibank.mbanking.corporate.data.model.BudgetAccountItem;
import az.unibank.mbanking.corporate.data.model.BudgetLevelItem;
import az.unibank.mbanking.corporate.data.model.TemplateDetailResponse;
import az.unibank.mbanking.corporate.ui.create.CreateConfirmationActivity;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToBudgetFragment;

import databinding.ScreenBinding;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.corporate.remote.Resource;
import status.ResultStatus;
import app.dialog2.AppUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One class serves both callback types. Which methods an instance receives depends on where it is
 * registered, and the kind then picks the branch within that method.
 */
public final class BudgetTransferResultHandler
        implements ActivityResultCallback<ActivityResult>, Observer<Object> {

    /**
     * Each method reads this on its own: onActivityResult tests only for 0 and onChanged only for
     * 2, and any other value goes to that method's default branch.
     */
    public final int kind;
    public final TransferToBudgetFragment fragment;

    public BudgetTransferResultHandler(TransferToBudgetFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        int k = kind;
        TransferToBudgetFragment f = fragment;
        switch (k) {
            case 0: // result of the sender account picker
            {
                ActivityResult res = (ActivityResult) result;
                int ZERO = TransferToBudgetFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(f, "this$0");

                // A cancelled result, a missing intent or a missing "accountResult" extra leaves
                // the current sender unchanged.
                if (res.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = res.getData();
                    if (intent != null) {
                        Serializable account = intent.getSerializableExtra("accountResult");
                        if (account != null) {
                            // The extra is cast to AccountInfo, so a Serializable of any other
                            // type would throw ClassCastException here.
                            f.accountInfo = (AccountInfo) account;
                            f.updateSenderAccountViews();
                        }
                    }
                }
                return;
            }
            default: // result of the confirmation screen
            {
                ActivityResult result1 = (ActivityResult) result;
                int ZERO = TransferToBudgetFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                Intrinsics.checkNotNullParameter(result1, "result");

                if (result1.getResultCode() == Activity.RESULT_OK) {
                    Activity parent = f.getActivity();
                    // -1 equals Activity.RESULT_OK, so the host activity reports success to its
                    // own caller before finishing; with no activity attached, both steps are
                    // skipped.
                    if (parent != null)
                        parent.setResult(-1);

                    Activity parent2 = f.getActivity();
                    if (parent2 != null)
                        parent2.finish();
                }
                return;
            }
        }
    }

    @Override
    public final void onChanged(Object result) {
        int k = kind;
        TransferToBudgetFragment f = fragment;
        switch (k) {
            case 2: // commission response: opens the confirmation screen
            {
                Resource resource = (Resource) result;
                int ZERO = TransferToBudgetFragment.ZERO_VALUE;
                f.getClass();
                // Status ordinal 0 goes on to use the data, 1 hides progress and passes the error
                // to the fragment, 2 shows progress, and any other ordinal does nothing.
                int status = ResultStatus.ordinal(resource.status);
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2)
                            f.showProgressDialog();
                        return;
                    }
                    f.hideProgressDialog();
                    f.handleErrorResponse(resource.error, null);
                    return;
                }
                f.hideProgressDialog();
                Object data = resource.data;
                // Null data with status 0 ends the branch without opening anything.
                if (data != null) {
                    // toString gives the element's JSON text, which is later shown as it is under
                    // the commission label.
                    String comission = ((JsonObject) data)
                            .get("comission").toString();
                    Intrinsics.checkNotNullExpressionValue(comission, "response.data.get(\"comission\").toString()");

                    // The body is built from the fragment's selections and fields as they are when
                    // the response arrives, not as they were when the request was sent.
                    AccountReqBody body = new AccountReqBody();
                    AccountDto sender = new AccountDto();
                    AccountDto receiver = new AccountDto();

                    ScreenBinding binding = f.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String amount = EditTextUtils.getTrimmedText(binding.inputFourth);
                    ScreenBinding binding2 = f.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String desc = EditTextUtils.getTrimmedText(binding2.inputThird);
                    ScreenBinding binding3 = f.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String internalId = EditTextUtils.getTrimmedText(binding3.inputSecondary);

                    AccountInfo accountInfo = f.accountInfo;
                    // A missing selection maps to null in the body, and the branch code needs both
                    // the account and its branch to be present.
                    sender.setAccountId(accountInfo != null ? accountInfo.getAccountId() : null);

                    AccountInfo accountInfo2 = f.accountInfo;
                    sender.setAccountBranch(
                            accountInfo2 != null && accountInfo2.getBranch() != null
                                    ? accountInfo2.getBranch().getBranchCode() : null);

                    BudgetLevelItem secondaryLevelItem = f.secondaryLevelItem;
                    receiver.setBudgetDestinationCode(
                            secondaryLevelItem != null ? secondaryLevelItem.getCode() : null);

                    BudgetLevelItem classificationItem = f.classificationItem;
                    receiver.setBudgetLevelCode(
                            classificationItem != null ? classificationItem.getCode() : null);

                    // The budget level item supplies both the receiver account id and its name;
                    // the classification supplies the level code, and the secondary item supplies
                    // the destination code.
                    BudgetLevelItem budgetLevelItem = f.budgetLevelItem;
                    receiver.setAccountId(
                            budgetLevelItem != null ? budgetLevelItem.getCode() : null);

                    BudgetLevelItem budgetLevelItem2 = f.budgetLevelItem;
                    receiver.setAccountName(
                            budgetLevelItem2 != null ? budgetLevelItem2.getName() : null);

                    body.setSender(sender);
                    body.setReceiver(receiver);
                    // The amount is parsed again from the trimmed field; text that no longer
                    // parses would throw NumberFormatException.
                    body.setAmount(Double.parseDouble(amount));

                    TemplateDetailResponse detail = f.templateDetail;
                    body.setTemplateId(detail != null ? detail.getTempId() : null);

                    body.setDescription(desc);
                    // The value date comes from the fragment's calendar, the same one the date
                    // picker opens on.
                    body.setValueDate(AppUtils.formatApiDate(f.calendar.getTime()));
                    body.setInternalId(internalId);

                    ScreenBinding binding4 = f.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    body.setSaveAsTemplate(binding4.toggleSwitch.isChecked());

                    String paymentPath;
                    // A null transfer type becomes -1, so only type 4 takes the plain path. Any
                    // other value uses the INN path, which replaces the receiver name with the
                    // typed owner name and adds the INN.
                    int ttype = f.transferType != null ? f.transferType.intValue() : -1;
                    if (ttype == 4) {
                        paymentPath = "payments/payments/account-to-budget-account";
                    } else {
                        ScreenBinding binding5 = f.binding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String ownerName = EditTextUtils.getTrimmedText(binding5.inputPrimary);
                        ScreenBinding binding6 = f.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String innValue =  StringsKt.trim(binding6.inputFifth.getText().toString()).toString();
                        receiver.setAccountName(ownerName);
                        receiver.setInn(innValue);
                        paymentPath = "payments/payments/account-to-budget-account-inn";
                    }

                    Intent intent = new Intent(f.getContext(), CreateConfirmationActivity.class);
                    // viewItems maps two section titles to their rows. Information holds the
                    // sender and receiver ids, with an empty string when either is missing.
                    // Payment parameters hold the amount, commission, document date, transfer
                    // number and purpose. Keys are localized strings in a HashMap, so two rows
                    // with the same translated label would overwrite each other.
                    HashMap information = new HashMap();
                    HashMap paymentParams = new HashMap();
                    HashMap items = new HashMap();

                    String w1 = f.getString(R.string.sender_account);
                    Intrinsics.checkNotNullExpressionValue(w1, "getString(R.string.sender_account)");
                    AccountInfo accountInfo3 = f.accountInfo;
                    String senderAccountId = accountInfo3 != null ? accountInfo3.getModifiedAccountId() : null;
                    information.put(w1, senderAccountId == null ? "" : senderAccountId);

                    String w2 = f.getString(R.string.receiver);
                    Intrinsics.checkNotNullExpressionValue(w2, "getString(R.string.receiver)");
                    BudgetLevelItem budgetLevelItem3 = f.budgetLevelItem;
                    String receiverAccountId = budgetLevelItem3 != null ? budgetLevelItem3.getModifiedAccountId() : null;
                    information.put(w2, receiverAccountId != null ? receiverAccountId : "");

                    String w3 = f.getString(R.string.information);
                    Intrinsics.checkNotNullExpressionValue(w3, "getString(R.string.information)");
                    items.put(w3, information);

                    String w4 = f.getString(R.string.payment_amount);
                    Intrinsics.checkNotNullExpressionValue(w4, "getString(R.string.payment_amount)");
                    ScreenBinding binding7 = f.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Displayed values use the raw field text without trimming, while the body
                    // above uses trimmed values; input "  50 " shows with its spaces while the
                    // body holds 50.0.
                    paymentParams.put(w4, binding7.inputFourth.getText().toString());

                    String w5 = f.getString(R.string.comission);
                    Intrinsics.checkNotNullExpressionValue(w5, "getString(R.string.comission)");
                    paymentParams.put(w5, comission);

                    String w6 = f.getString(R.string.document_date);
                    Intrinsics.checkNotNullExpressionValue(w6, "getString(R.string.document_date)");
                    ScreenBinding binding8 = f.binding;
                    if (binding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The document date is taken from the text shown in statusLabel, not formatted
                    // from the calendar.
                    paymentParams.put(w6, binding8.statusLabel.getText().toString());

                    String w7 = f.getString(R.string.transfer_number);
                    Intrinsics.checkNotNullExpressionValue(w7, "getString(R.string.transfer_number)");
                    ScreenBinding binding9 = f.binding;
                    if (binding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    paymentParams.put(w7, binding9.inputSecondary.getText().toString());

                    String w8 = f.getString(R.string.payment_purpose);
                    Intrinsics.checkNotNullExpressionValue(w8, "getString(R.string.payment_purpose)");
                    ScreenBinding binding10 = f.binding;
                    if (binding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    paymentParams.put(w8, binding10.inputThird.getText().toString());

                    String w9 = f.getString(R.string.payment_parametrs);
                    Intrinsics.checkNotNullExpressionValue(w9, "getString(R.string.payment_parametrs)");
                    items.put(w9, paymentParams);

                    intent.putExtra("viewItems", items);
                    intent.putExtra("paymentPath", paymentPath);

                    ScreenBinding binding11 = f.binding;
                    if (binding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The template flag travels both inside reqBody and as its own extra, both
                    // read from the same switch.
                    intent.putExtra("isTemplateEnabled", binding11.toggleSwitch.isChecked());
                    // Gson serializes the body to a JSON string, so the confirmation screen
                    // receives text, not the object.
                    intent.putExtra("reqBody", new Gson().toJson(body));
                    intent.putExtra("onlyOtp", false);
                    // The confirmation result reaches whatever callback this launcher was
                    // registered with.
                    f.budgetLevelPickerLauncher.launch(intent);
                    return;
                }
                return;
            }
            default: // prefilled sender and receiver data
            {
                Resource resource = (Resource) result;
                int ZERO = TransferToBudgetFragment.ZERO_VALUE;
                f.getClass();
                // Same status handling as the commission branch: only ordinal 0 reaches the data
                // below.
                int status = ResultStatus.ordinal(resource.status);
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2)
                            f.showProgressDialog();
                        return;
                    }
                    f.hideProgressDialog();
                    f.handleErrorResponse(resource.error, null);
                    return;
                }
                f.hideProgressDialog();
                BudgetTransferSenderReceiver data = (BudgetTransferSenderReceiver) resource.data;
                // Each of the four parts is applied on its own. A null part leaves the matching
                // selection as it was, and each applied part refreshes only its own views.
                if (data != null) {
                    AccountInfo senderAccountInfo = data.getSenderAccountInfo();
                    if (senderAccountInfo != null) {
                        f.accountInfo = senderAccountInfo;
                        f.updateSenderAccountViews();
                    }
                }
                if (data != null) {
                    BudgetAccountItem vatAccountInfo = data.getVatAccountInfo();
                    if (vatAccountInfo != null) {
                        String accountId = vatAccountInfo.getAccountId();
                        String accountName = vatAccountInfo.getAccountName();
                        // The account from getVatAccountInfo is turned into a BudgetLevelItem from
                        // its id and name, with null as the third argument, so it fills the same
                        // slot a picked budget level item would.
                        f.budgetLevelItem =
                                new BudgetLevelItem(accountId, accountName, null);
                        f.updateBudgetLevelView();
                    }
                }
                if (data != null) {
                    BudgetLevelItem budgetLevelInfo = data.getBudgetLevelInfo();
                    if (budgetLevelInfo != null) {
                        f.classificationItem = budgetLevelInfo;
                        f.updateClassificationView();
                    }
                }
                if (data != null) {
                    BudgetLevelItem budgetDestinationInfo = data.getBudgetDestinationInfo();
                    if (budgetDestinationInfo != null) {
                        f.secondaryLevelItem = budgetDestinationInfo;
                        f.updateSecondaryLevelView();
                    }
                }
                return;
            }
        }
    }
}
