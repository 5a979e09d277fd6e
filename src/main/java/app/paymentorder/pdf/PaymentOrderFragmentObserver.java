package app.paymentorder.pdf;

import android.util.Log;
import android.widget.Toast;

import androidx.activity.j_2;
import androidx.lifecycle.z;

import az.unibank.mbanking.corporate.ui.create.PaymentViewModel;
import az.unibank.mbanking.corporate.ui.create.paymentorder.PaymentOrderFragment;

import bd.k_2;

import jd.h0_2;

import app.corporate.remote.Resource;

import q.ResultStatus;

public final class PaymentOrderFragmentObserver implements androidx.activity.result.b_2, z {

    public final PaymentOrderFragment fragment;

    public PaymentOrderFragmentObserver(PaymentOrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Maps each Resource update to a loading, error or save step.
     */
    @Override
    public final void g(Object value) {
        Resource resource = (Resource) value;
        int i = PaymentOrderFragment.INITIAL_STATE;
        PaymentOrderFragment fragment = this.fragment;
        // Cases are ResultStatus.c values of the status; any other value leaves the loading state
        // as it is.
        switch (ResultStatus.c(resource.status)) {
            case 0:
                // Loading is hidden before the save is launched with the resource and fragment.
                fragment.hideLoading();
                ee.a_2.o(j_2.k(fragment), h0_2.b, new PaymentOrderPdfSaver(resource, fragment, null), 2);
                return;
            case 1:
                // Hidden first so the loading indicator does not stay over the error.
                fragment.hideLoading();
                fragment.showError(resource.error, null);
                return;
            case 2:
                fragment.showLoading();
                return;
            default:
                return;
        }
    }

    /**
     * Receives the permission result and starts the file load.
     */
    @Override
    public final void b(Object result) {
        Boolean permissions = (Boolean) result;
        int i = PaymentOrderFragment.INITIAL_STATE;
        PaymentOrderFragment fragment = this.fragment;
        k_2.e(fragment, "this$0");
        k_2.d(permissions, "it");
        if (permissions) {
            // A null URL or file name loads nothing and gives no feedback.
            if (fragment.isUrl) {
                String str = fragment.fileUrl;
                if (str != null) {
                    ((PaymentViewModel) fragment.viewModel.getValue()).loadFileFromUrl(str);
                }
            } else {
                String str2 = fragment.fileName;
                if (str2 != null) {
                    ((PaymentViewModel) fragment.viewModel.getValue()).loadFile(str2);
                }
            }
        } else {
            // Duration 0 is Toast.LENGTH_SHORT, and the screen is then left by a back press.
            Toast.makeText(fragment.f0(), "Fail", 0).show();
            fragment.e0().onBackPressed();
        }
        // Logged for both granted and denied results.
        Log.d("FILESELECTLOG", "permissions -> " + permissions);
    }
}
