/*
 * Reacts to the results of a payment confirmation flow on one CreateConfirmationActivity. The type
 * decides which result onChanged expects. 0 stores the returned Asan data and launches the
 * approval screen, 1 opens the success screen with the returned file URI, 2 shows a dialog, and
 * any other value reads a workflow id and calls confirmPayment. Each branch shows progress on code
 * 2, hides it and reports the error on code 1, and hides it and acts on the data on code 0. Other
 * codes are ignored. onActivityResult opens the success screen when an activity result comes back
 * OK.
 */
package app.payment.create;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.base.BaseActivity;
import app.corporate.remote.Resource;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.Asan;
import az.unibank.mbanking.corporate.data.model.PaymentStatusReqBody;
import az.unibank.mbanking.corporate.data.model.PaymentWithOTPResponse;
import az.unibank.mbanking.corporate.ui.create.CreateConfirmationActivity;
import az.unibank.mbanking.corporate.ui.create.PaymentAsanApproveActivity;
import az.unibank.mbanking.corporate.ui.create.SuccessOperationActivity;

import status.ResultStatus;
import androidx.activity.result.ActivityResult;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class CreateConfirmationObserver implements Observer<Object>, ActivityResultCallback<ActivityResult> {
    /**
     * Picks the branch in onChanged. The cast of data in each branch only holds if the observed
     * stream delivers the matching type.
     */
    public final int type;
    public final CreateConfirmationActivity activity;

    public CreateConfirmationObserver(CreateConfirmationActivity createConfirmationActivity, int i) {
        this.type = i;
        this.activity = createConfirmationActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        ActivityResult result = (ActivityResult) obj;
        // Only RESULT_OK leads anywhere; any other result code does nothing.
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            CreateConfirmationActivity createConfirmationActivity = this.activity;
            Intent intent = new Intent(createConfirmationActivity, SuccessOperationActivity.class);
            intent.putExtra("flow", 3);
            intent.putExtra("isUrl", true);
            Asan asan = createConfirmationActivity.asanData;
            // The file URI comes from asanData, which the type 0 branch stores before launching.
            // If it was never set, the extra is null.
            intent.putExtra("fileUrl", asan != null ? asan.getFileUri() : null);
            createConfirmationActivity.startActivity(intent);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        CreateConfirmationActivity createConfirmationActivity = this.activity;
        switch (i) {
            case 0:
                Resource resource = (Resource) obj;
                int code = ResultStatus.ordinal(resource.status);
                // This class has no pending counter, so each code 0 or 1 hides progress even if
                // another request is still running.
                if (code != 0) {
                    if (code == 1) {
                        createConfirmationActivity.hideProgress();
                        createConfirmationActivity.showErrorResponse(resource.error);
                        return;
                    } else if (code != 2) {
                        return;
                    } else {
                        createConfirmationActivity.showProgress();
                        return;
                    }
                } else {
                    createConfirmationActivity.hideProgress();
                    // Null data ends the branch with progress already hidden and nothing launched.
                    Asan asan = (Asan) resource.data;
                    if (asan != null) {
                        PaymentStatusReqBody paymentStatusReqBody = new PaymentStatusReqBody();
                        paymentStatusReqBody.setAsan(asan);
                        // workflowId carries whatever confirmationType holds now: the id stored by
                        // the default branch once it has run.
                        paymentStatusReqBody.setWorkflowId(createConfirmationActivity.confirmationType);
                        // asanData is saved before the launch because onActivityResult reads it
                        // later to fill fileUrl.
                        createConfirmationActivity.asanData = asan;
                        Intent putExtra = new Intent(createConfirmationActivity, PaymentAsanApproveActivity.class).putExtra("reqBody", paymentStatusReqBody);
                        createConfirmationActivity.resultLauncher.launch(putExtra);
                        return;
                    }
                    return;
                }
            case 1:
                Resource resource2 = (Resource) obj;
                int code2 = ResultStatus.ordinal(resource2.status);
                if (code2 != 0) {
                    if (code2 == 1) {
                        createConfirmationActivity.hideProgress();
                        createConfirmationActivity.showErrorResponse(resource2.error);
                        return;
                    } else if (code2 != 2) {
                        return;
                    } else {
                        createConfirmationActivity.showProgress();
                        return;
                    }
                } else {
                    createConfirmationActivity.hideProgress();
                    Intent intent = new Intent(createConfirmationActivity, SuccessOperationActivity.class);
                    intent.putExtra("flow", 3);
                    intent.putExtra("isUrl", true);
                    // The same flow and isUrl extras as onActivityResult are used, but the file
                    // URI comes from the PaymentWithOTPResponse. With null data the intent still
                    // starts, with a null fileUrl.
                    PaymentWithOTPResponse paymentWithOTPResponse = (PaymentWithOTPResponse) resource2.data;
                    intent.putExtra("fileUrl", paymentWithOTPResponse != null ? paymentWithOTPResponse.getFileUri() : null);
                    createConfirmationActivity.startActivity(intent);
                    return;
                }
            case 2:
                Resource resource3 = (Resource) obj;
                int code3 = ResultStatus.ordinal(resource3.status);
                if (code3 != 0) {
                    if (code3 == 1) {
                        createConfirmationActivity.hideProgress();
                        createConfirmationActivity.showErrorResponse(resource3.error);
                        return;
                    } else if (code3 != 2) {
                        return;
                    } else {
                        createConfirmationActivity.showProgress();
                        return;
                    }
                } else {
                    createConfirmationActivity.hideProgress();
                    // The dialog appears only when data is non-null. Its callback is a
                    // CreateConfirmationFinisher bound to this activity.
                    if (resource3.data != null) {
                        String string = createConfirmationActivity.getString(R.string.attention);
                        CreateConfirmationActivity createConfirmationActivity2 = this.activity;
                        String string2 = createConfirmationActivity2.getString(R.string.transfer_created);
                        BaseActivity.showDialogWithCallback(createConfirmationActivity, string, string2, new CreateConfirmationFinisher(createConfirmationActivity2));
                        return;
                    }
                    return;
                }
            default:
                Resource resource4 = (Resource) obj;
                int code4 = ResultStatus.ordinal(resource4.status);
                if (code4 != 0) {
                    if (code4 == 1) {
                        createConfirmationActivity.hideProgress();
                        createConfirmationActivity.showErrorResponse(resource4.error);
                        return;
                    } else if (code4 != 2) {
                        return;
                    } else {
                        createConfirmationActivity.showProgress();
                        return;
                    }
                } else {
                    createConfirmationActivity.hideProgress();
                    JsonObject jsonObject = (JsonObject) resource4.data;
                    if (jsonObject != null) {
                        // Continue only when the response carries a non-null workflow id
                        if (jsonObject.has("wfId") && !(jsonObject.get("wfId") instanceof JsonNull)) {
                            // Storing the id switches ConfirmationClickListener's type 0 button
                            // from creating to confirming, and confirmPayment is called right away
                            // with it set.
                            createConfirmationActivity.confirmationType = jsonObject.get("wfId").getAsInt();
                            createConfirmationActivity.confirmPayment();
                            return;
                        }
                        // A missing or JSON-null wfId leaves confirmationType unchanged, and
                        // nothing further happens.
                        return;
                    }
                    return;
                }
        }
    }
}
