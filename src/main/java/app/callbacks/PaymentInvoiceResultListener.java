/*
 * Handles two callbacks for the payment invoice fragment: a fragment result that carries the
 * chosen service and sub-service codes, and status updates for the payment request. On a result,
 * it finds the matching service group in the fragment's payment options, then the matching prepaid
 * service inside that group. It stores both on the fragment, or null when nothing matches, and
 * refreshes the descriptions. On a status update it shows progress, reports an error, or opens the
 * success screen with the transaction id.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;

import az.unibank.mbanking.corporate.data.model.MakePaymentResponse;
import az.unibank.mbanking.corporate.data.model.PaymentOptionsResponse;
import az.unibank.mbanking.corporate.ui.create.SuccessOperationActivity;
import az.unibank.mbanking.corporate.ui.create.payment.PaymentInvoiceFragment;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.corporate.remote.Resource;

import status.ResultStatus;

public final class PaymentInvoiceResultListener implements FragmentResultListener, Observer<Object> {
    public final PaymentInvoiceFragment fragment;

    public PaymentInvoiceResultListener(PaymentInvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String key, Bundle result) {
        int DEFAULT_INT = PaymentInvoiceFragment.DEFAULT_TYPE;
        final PaymentInvoiceFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(key, "requestKey");
        // Either code is null when the bundle lacks it; Intrinsics.areEqual compares null-safely,
        // so a null code matches only a candidate whose code is also null.
        final String selectedServiceCode = result.getString("SERVICE_CODE");
        final String selectedSubServiceCode = result.getString("SUB_SERVICE_CODE");
        final PaymentOptionsResponse paymentOptions = fragment.paymentOptions;
        // Stays null when options or the group list are absent or no code matches; the first
        // matching group wins.
        PaymentOptionsResponse.UnUsedPrePaidService serviceGroup = null;
        Iterable serviceGroups;
        if (paymentOptions != null && (serviceGroups = paymentOptions.getUnUsedPrePaidServiceGroupList()) != null) {
            Iterator iterator = serviceGroups.iterator();
            while (iterator.hasNext()) {
                PaymentOptionsResponse.UnUsedPrePaidService candidate = (PaymentOptionsResponse.UnUsedPrePaidService) iterator.next();
                if (Intrinsics.areEqual(candidate.getCode(), selectedServiceCode)) {
                    serviceGroup = candidate;
                    break;
                }
            }
        }
        // Assigned even when null, so an earlier selection is cleared when the new code is not
        // found.
        fragment.unusedPrePaidService = serviceGroup;
        PaymentOptionsResponse.PrePaidService paidService = null;
        // The sub-service is searched only inside the chosen group; with no group, prePaidService
        // becomes null as well.
        if (serviceGroup != null) {
            Iterable prePaidServices = serviceGroup.getPrePaidServiceList();
            if (prePaidServices != null) {
                Iterator iterator2 = prePaidServices.iterator();
                while (iterator2.hasNext()) {
                    PaymentOptionsResponse.PrePaidService candidate = (PaymentOptionsResponse.PrePaidService) iterator2.next();
                    if (Intrinsics.areEqual(candidate.getCode(), selectedSubServiceCode)) {
                        paidService = candidate;
                        break;
                    }
                }
            }
        }
        fragment.prePaidService = paidService;
        // Runs after both fields are set, so the descriptions read the current selection.
        fragment.fillServiceDescriptions();

    }
    @Override
    public final void onChanged(Object res) {
        final PaymentInvoiceFragment fragment = this.fragment;
        Resource resource = (Resource) res;
        int DEFAULT_INT = PaymentInvoiceFragment.DEFAULT_TYPE;
        fragment.getClass();
        // 0: success, 1: error, 2: loading
        final int statusOrdinal = ResultStatus.ordinal(resource.status);
        // Any ordinal other than 0, 1 or 2 leaves the screen unchanged.
        if (statusOrdinal != 0) {
            if (statusOrdinal != 1) {
                if (statusOrdinal == 2) {
                    fragment.showProgressDialog();
                }
            } else {
                fragment.hideProgressDialog();
                fragment.handleErrorResponse(resource.error, null);
            }
        } else {
            fragment.hideProgressDialog();
            // The flow value 3 and the transaction id go to the success screen as extras; fileName
            // is null when the response has no data.
            Intent intent = new Intent(fragment.getContext(), SuccessOperationActivity.class);
            intent.putExtra("flow", 3);
            String transactionId = null;
            if (resource.data != null){
                // On success the data is cast to MakePaymentResponse, so it must hold that type.
                transactionId = ((MakePaymentResponse)resource.data).getTransactionId();
            }
            intent.putExtra("fileName",transactionId);
            fragment.startActivity(intent);
        }
    }
}
