/*
 * Serves a payment templates fragment in two roles: it is the result callback for a screen the
 * fragment launches, and it observes the templates request. A successful result clears the shown
 * templates and calls loadTemplates again, and that request's states later arrive through
 * onChanged. onChanged maps the request status to progress, error or data handling. On data it
 * either fills the fragment's templates list and shows the list, or shows the empty-state card,
 * and then hands the list to the adapter.
 */
package app.payments.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.corporate.remote.Resource;
import app.ui.binding.NotificationItemBinding;
import az.unibank.mbanking.corporate.data.model.CommonListObject;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import status.ResultStatus;

public final class PaymentListObserver implements ActivityResultCallback<ActivityResult>, Observer<Object> {
    public final PaymentTemplatesFragment fragment;

    public PaymentListObserver(PaymentTemplatesFragment paymentTemplatesFragment) {
        this.fragment = paymentTemplatesFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        ActivityResult result = obj;
        int defaultIndex =  PaymentTemplatesFragment.DEFAULT_INDEX;
        PaymentTemplatesFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // Any result other than RESULT_OK, such as a cancelled screen, leaves the current list and
        // adapter untouched.
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            // The list is cleared and the adapter notified before reloading, so old templates
            // vanish at once instead of staying visible while the new request runs.
            fragment.templates.clear();
            if (fragment.mAdapter != null) {
                fragment.mAdapter.notifyDataSetChanged();
            }
            fragment.loadTemplates();
        }
    }

    @Override
    public final void onChanged(Object obj) {
        Resource request = (Resource) obj;
        int defaultIndex =  PaymentTemplatesFragment.DEFAULT_INDEX;
        PaymentTemplatesFragment fragment = this.fragment;
        fragment.getClass();
        // Judged by what each branch does, ordinal 0 carries data, 1 an error and 2 a pending
        // request. Any other ordinal is ignored.
        int ordinal = ResultStatus.ordinal(request.status);
        if (ordinal != 0) {
            if (ordinal == 1) {
                // The progress dialog is hidden before the error is handled, so it does not stay
                // on screen over the error handling.
                fragment.hideProgressDialog();
                fragment.handleErrorResponse(request.error, null);
                return;
            } else if (ordinal != 2) {
                return;
            } else {
                fragment.showProgressDialog();
                return;
            }
        }
        fragment.hideProgressDialog();
        ArrayList arrayList = fragment.templates;
        CommonListObject commonListObject = (CommonListObject) request.data;
        Collection content = commonListObject == null ? null : commonListObject.getContent();
        // A null data object, null content and an empty page all take the empty-state path. The
        // templates list is not cleared in that case, so the adapter below receives whatever it
        // already held.
        if (content == null || content.isEmpty()) {
            // Every binding read throws if the binding property was never set, so this path needs
            // the fragment's view to be bound.
            NotificationItemBinding notificationItemBinding = fragment.binding;
            if (notificationItemBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RecyclerView) notificationItemBinding.titleView).setVisibility(8);
            NotificationItemBinding notificationItemBinding2 = fragment.binding;
            if (notificationItemBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ConstraintLayout) notificationItemBinding2.cardView).setVisibility(0);
        } else {
            // The contents are replaced rather than appended, so repeated successful loads do not
            // duplicate templates.
            arrayList.clear();
            arrayList.addAll(commonListObject.getContent());
            NotificationItemBinding notificationItemBinding3 = fragment.binding;
            if (notificationItemBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RecyclerView) notificationItemBinding3.titleView).setVisibility(0);
            NotificationItemBinding notificationItemBinding4 = fragment.binding;
            if (notificationItemBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ConstraintLayout) notificationItemBinding4.cardView).setVisibility(8);
        }
        // The adapter must already be created, or this throws. The fragment's list is then set on
        // it, and a full redraw follows.
        PaymentTemplateAdapter paymentTemplateAdapter = fragment.mAdapter;
        if (paymentTemplateAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        Intrinsics.checkNotNullParameter(arrayList, "newList");
        paymentTemplateAdapter.setItems(arrayList);
        paymentTemplateAdapter.notifyDataSetChanged();
    }
}
