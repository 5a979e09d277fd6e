/*
 * Handles two callbacks for one PaymentOrderFragment. A Boolean activity result decides whether
 * the fragment's view model fetches the order by URL, fetches it by file name, or whether the
 * screen closes. onChanged reads each Resource's status to toggle the progress dialog, report an
 * error, or pass the resource to PaymentOrderPdfSaver.
 */
package app.paymentorder.pdf;

import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import az.unibank.mbanking.corporate.ui.create.PaymentViewModel;
import az.unibank.mbanking.corporate.ui.create.paymentorder.PaymentOrderFragment;

import kotlin.jvm.internal.Intrinsics;

import app.corporate.remote.Resource;

public final class PaymentOrderFragmentObserver implements ActivityResultCallback<Boolean>, Observer<Object> {

    public final PaymentOrderFragment fragment;

    public PaymentOrderFragmentObserver(PaymentOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // A value that is not a Resource throws ClassCastException, so this observer should only
        // be registered on sources of Resource values.
        Resource resource = (Resource) value;
        int i = PaymentOrderFragment.INITIAL_STATE;
        PaymentOrderFragment fragment = this.fragment;
        // Ordinals 0 and 1 both hide the dialog first, then hand off to the saver or report the
        // error. Ordinal 2 shows the dialog, and any other ordinal is ignored.
        switch (status.ResultStatus.ordinal(resource.status)) {
            case 0:
                fragment.hideProgressDialog();
                new PaymentOrderPdfSaver(resource, fragment).invokeSuspend();
                return;
            case 1:
                fragment.hideProgressDialog();
                fragment.handleErrorResponse(resource.error, null);
                return;
            case 2:
                fragment.showProgressDialog();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityResult(Boolean result) {
        Boolean permissions = result;
        int i = PaymentOrderFragment.INITIAL_STATE;
        PaymentOrderFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(permissions, "it");
        if (permissions) {
            // A null fileUrl or fileName skips the request silently, and only the log line below
            // still runs.
            if (fragment.isUrl) {
                String str = fragment.fileUrl;
                if (str != null) {
                    fragment.getViewModel().getPaymentOrder(str);
                }
            } else {
                String str2 = fragment.fileName;
                if (str2 != null) {
                    fragment.getViewModel().getPaymentOrderHop(str2);
                }
            }
        } else {
            // Toast duration 0 is the short length. The fragment then leaves through back
            // navigation.
            Toast.makeText(fragment.requireContext(), "Fail", 0).show();
            fragment.requireActivity().onBackPressed();
        }
        Log.d("FILESELECTLOG", "permissions -> " + permissions);
    }
}
