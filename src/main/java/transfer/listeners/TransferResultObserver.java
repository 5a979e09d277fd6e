/*
 * Receives activity results and LiveData updates for the another-bank transfer fragment, choosing
 * its role by the type given at construction. As an ActivityResultCallback, type 0 takes a picked
 * sender account, and any other type finishes the host activity after a successful result. As an
 * Observer, type 2 turns a commission response into a launch of the confirmation screen, type 3
 * shows the receiving bank's name, and other types apply a loaded bank name and sender account.
 * All LiveData branches share the same status handling, which drives the fragment's progress
 * dialog and error display, and they read form values from the fragment's binding at the moment
 * they run.
 */
package transfer.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.local.AnotherBankTransferSenderReceiver;
import az.unibank.mbanking.corporate.data.model.AccountDto;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.data.model.AccountReqBody;
import az.unibank.mbanking.corporate.data.model.BankInfoResponse;
import az.unibank.mbanking.corporate.data.model.Branch;
import az.unibank.mbanking.corporate.data.model.TemplateDetailResponse;
import az.unibank.mbanking.corporate.ui.create.CreateConfirmationActivity;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToAnotherBankFragment;

import app.ui.binding.AnotherBankFormBinding;
import app.corporate.remote.Resource;
import app.dialog2.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import status.ResultStatus;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * The same class serves both interfaces, and the type decides which branch of each callback an
 * instance uses.
 */
public final class TransferResultObserver implements ActivityResultCallback, Observer<Object> {
    public final int type;
    public final TransferToAnotherBankFragment fragment;

    public TransferResultObserver(TransferToAnotherBankFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.type;
        TransferToAnotherBankFragment fragment = this.fragment;
        switch (i) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                // A cancelled picker, or a result without the "accountResult" extra, leaves the
                // current sender untouched.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    Serializable serializableExtra = data != null ? data.getSerializableExtra("accountResult") : null;
                    if (serializableExtra != null) {
                        // The extra must be an AccountInfo; updateAccountDetails then refreshes
                        // the form from the new selectedAccount.
                        fragment.selectedAccount = (AccountInfo) serializableExtra;
                        fragment.updateAccountDetails();
                        return;
                    }
                    return;
                }
                return;
            default:
                ActivityResult result = (ActivityResult) obj;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Activity it = fragment.getActivity();
                    if (it != null) {
                        // -1 is Activity.RESULT_OK, so success is passed on to whatever started
                        // the host activity before it closes; any other result code leaves the
                        // form open.
                        it.setResult(-1);
                    }
                    Activity it2 = fragment.getActivity();
                    if (it2 != null) {
                        it2.finish();
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        TransferToAnotherBankFragment fragment = this.fragment;
        switch (i) {
            case 2:
                Resource resource = (Resource) obj;
                // Status ordinal 0 continues to the success path below, 1 hides progress and
                // reports resource.error, and 2 shows progress; any other ordinal is ignored.
                int status = ResultStatus.ordinal(resource.status);
                if (status != 0) {
                    if (status == 1) {
                        fragment.hideProgressDialog();
                        fragment.handleErrorResponse(resource.error, null);
                        return;
                    } else if (status == 2) {
                        fragment.showProgressDialog();
                        return;
                    } else {
                        return;
                    }
                }
                fragment.hideProgressDialog();
                Object responseData = resource.data;
                if (responseData != null) {
                    // The commission is taken as the text of the "comission" member of the JSON
                    // response. It is only shown on the confirmation screen and is not placed in
                    // the request body.
                    String commission = ((JsonObject) responseData).get("comission").toString();
                    AccountReqBody reqBody = new AccountReqBody();
                    AccountDto accountDto = new AccountDto();
                    AccountDto accountDto2 = new AccountDto();
                    AnotherBankFormBinding binding = fragment.binding;
                    // Form fields are read again when the response arrives, so the request body
                    // reflects the form as it is at that moment.
                    String paymentAmount = EditTextUtils.getTrimmedText(binding.amountInput);
                    AnotherBankFormBinding binding2 = fragment.binding;
                    String paymentPurpose = EditTextUtils.getTrimmedText(binding2.purposeInput);
                    AnotherBankFormBinding binding3 = fragment.binding;
                    String transferNumber = EditTextUtils.getTrimmedText(binding3.transferNumberInput);
                    AnotherBankFormBinding binding4 = fragment.binding;
                    String taxNumber = EditTextUtils.getTrimmedText(binding4.taxNumberInput);
                    AnotherBankFormBinding binding5 = fragment.binding;
                    String accountName = EditTextUtils.getTrimmedText(binding5.receiverNameInput);
                    AnotherBankFormBinding binding6 = fragment.binding;
                    String receiverAccountId = EditTextUtils.getTrimmedText(binding6.receiverAccountInput);
                    AnotherBankFormBinding binding7 = fragment.binding;
                    String bic = EditTextUtils.getTrimmedText(binding7.bicInput);
                    AccountInfo accountInfo = fragment.selectedAccount;
                    // The sender is identified by the selected account's id and branch code, and
                    // both are null if no account is selected; the receiver is built only from
                    // form fields.
                    accountDto.setAccountId(accountInfo != null ? accountInfo.getAccountId() : null);
                    AccountInfo accountInfo2 = fragment.selectedAccount;
                    Branch branch;
                    accountDto.setAccountBranch((accountInfo2 == null || (branch = accountInfo2.getBranch()) == null) ? null : branch.getBranchCode());
                    accountDto2.setAccountId(receiverAccountId);
                    accountDto2.setAccountName(accountName);
                    accountDto2.setTaxNumber(taxNumber);
                    accountDto2.setBic(bic);
                    reqBody.setSender(accountDto);
                    reqBody.setReceiver(accountDto2);
                    reqBody.setAmount(Double.parseDouble(paymentAmount));
                    reqBody.setDescription(paymentPurpose);
                    TemplateDetailResponse templateDetailResponse = fragment.templateDetail;
                    // The template id stays null unless the fragment holds a templateDetail.
                    reqBody.setTemplateId(templateDetailResponse != null ? templateDetailResponse.getTempId() : null);
                    Date completeDate = fragment.calendar.getTime();
                    // The value date comes from the fragment's calendar, the same one the date
                    // picker opens on.
                    reqBody.setValueDate(AppUtils.formatApiDate(completeDate));
                    reqBody.setInternalId(transferNumber);
                    AnotherBankFormBinding binding8 = fragment.binding;
                    reqBody.setSaveAsTemplate(binding8.saveAsTemplateCheck.isChecked());
                    Integer num = fragment.transferType;
                    // A transferType of 6 picks the local-account payment path; anything else,
                    // including null, picks the physical-local-account path, which matches the
                    // commission path choice in TransferClickListener.
                    String str = (num != null && num.intValue() == 6) ? "payments/payments/account-to-local-account" : "payments/payments/my-account-to-physical-local-account";
                    Intent intent = new Intent(fragment.getContext(), CreateConfirmationActivity.class);
                    // viewItems maps a section title to a map of label to value, with two
                    // sections: sender and receiver information, and payment parameters. HashMap
                    // keeps no insertion order, and the displayed values use untrimmed getText
                    // while reqBody uses the trimmed text.
                    HashMap viewItems = new HashMap();
                    HashMap senderReceiverMap = new HashMap();
                    String w = fragment.getString(R.string.sender_account);
                    AccountInfo accountInfo3 = fragment.selectedAccount;
                    String modifiedAccountId;
                    // A missing account or modified id is shown as an empty string rather than
                    // null.
                    senderReceiverMap.put(w, (accountInfo3 == null || (modifiedAccountId = accountInfo3.getModifiedAccountId()) == null) ? "" : modifiedAccountId);
                    String w2 = fragment.getString(R.string.receiver);
                    AnotherBankFormBinding binding9 = fragment.binding;
                    senderReceiverMap.put(w2, binding9.receiverAccountInput.getText().toString());
                    String w3 = fragment.getString(R.string.information);
                    viewItems.put(w3, senderReceiverMap);
                    HashMap infoMap = new HashMap();
                    String w4 = fragment.getString(R.string.payment_amount);
                    AnotherBankFormBinding binding10 = fragment.binding;
                    infoMap.put(w4, binding10.amountInput.getText().toString());
                    String w5 = fragment.getString(R.string.comission);
                    infoMap.put(w5, commission);
                    String w6 = fragment.getString(R.string.document_date);
                    AnotherBankFormBinding binding11 = fragment.binding;
                    infoMap.put(w6, binding11.documentDateText.getText().toString());
                    String w7 = fragment.getString(R.string.transfer_number);
                    AnotherBankFormBinding binding12 = fragment.binding;
                    infoMap.put(w7, binding12.transferNumberInput.getText().toString());
                    String w8 = fragment.getString(R.string.payment_purpose);
                    AnotherBankFormBinding binding13 = fragment.binding;
                    infoMap.put(w8, binding13.purposeInput.getText().toString());
                    String w9 = fragment.getString(R.string.payment_parametrs);
                    viewItems.put(w9, infoMap);
                    intent.putExtra("viewItems", viewItems);
                    intent.putExtra("paymentPath", str);
                    AnotherBankFormBinding binding14 = fragment.binding;
                    intent.putExtra("isTemplateEnabled", binding14.saveAsTemplateCheck.isChecked());
                    // The request reaches the confirmation screen as JSON text produced by Gson;
                    // isTemplateEnabled carries the same checkbox state as reqBody's
                    // saveAsTemplate.
                    intent.putExtra("reqBody", new Gson().toJson(reqBody));
                    intent.putExtra("onlyOtp", false);
                    // The screen is launched through selectAccountLauncher, so its result returns
                    // to the callback registered with that launcher.
                    fragment.selectAccountLauncher.launch(intent);
                    return;
                }
                return;
            case 3:
                Resource response2 = (Resource) obj;
                int status2 = ResultStatus.ordinal(response2.status);
                if (status2 != 0) {
                    if (status2 == 1) {
                        fragment.hideProgressDialog();
                        fragment.handleErrorResponse(response2.error, null);
                        return;
                    } else if (status2 == 2) {
                        fragment.showProgressDialog();
                        return;
                    } else {
                        return;
                    }
                }
                fragment.hideProgressDialog();
                Object bankInfoResponse = response2.data;
                if (bankInfoResponse != null) {
                    AnotherBankFormBinding binding15 = fragment.binding;
                    View branchName = binding15.branchName;
                    // 0 is View.VISIBLE, so the bank name line is made visible before it is
                    // filled.
                    branchName.setVisibility(0);
                    AnotherBankFormBinding binding16 = fragment.binding;
                    String bankName = ((BankInfoResponse) bankInfoResponse).getBankName();
                    binding16.branchName.setText(bankName);
                    return;
                }
                return;
            default:
                Resource response3 = (Resource) obj;
                int status3 = ResultStatus.ordinal(response3.status);
                if (status3 != 0) {
                    if (status3 == 1) {
                        fragment.hideProgressDialog();
                        fragment.handleErrorResponse(response3.error, null);
                        return;
                    } else if (status3 == 2) {
                        fragment.showProgressDialog();
                        return;
                    } else {
                        return;
                    }
                }
                fragment.hideProgressDialog();
                // The data here must be an AnotherBankTransferSenderReceiver. The bank name and
                // the sender are applied independently, so either one may be absent.
                AnotherBankTransferSenderReceiver receiver = (AnotherBankTransferSenderReceiver) response3.data;
                if (receiver != null) {
                    BankInfoResponse bankInfo = receiver.getBankInfo();
                    if (bankInfo != null) {
                        String bankName = bankInfo.getBankName();
                        if (bankName != null) {
                            AnotherBankFormBinding binding17 = fragment.binding;
                            // Unlike type 3, this leaves branchName's visibility unchanged, so the
                            // name shows only if the view is already visible.
                            binding17.branchName.setText(bankName);
                        }
                    }
                }
                if (receiver != null) {
                    AccountInfo senderAccountInfo = receiver.getSenderAccountInfo();
                    if (senderAccountInfo != null) {
                        // A loaded sender replaces any account picked earlier and refreshes the
                        // form.
                        fragment.selectedAccount = senderAccountInfo;
                        fragment.updateAccountDetails();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
