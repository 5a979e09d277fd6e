/*
 * Turns LiveData emissions and activity results into actions on one PaymentListFragment: onChanged
 * serves ids 0 to 7 plus a default, and onActivityResult serves 9, 10 plus a default. In each
 * Resource branch, status 0 hides progress and acts on the data, 1 hides progress and passes the
 * error to handleErrorResponse, 2 shows progress, and other values do nothing. Success handlers
 * read and write shared fragment state (payments, selectedItem, selectedWfIds, allSelected,
 * statusFilter, binding, mAdapter) and chain further work: submitting a payment, starting approval
 * from a returned wfId, launching PaymentAsanApproveActivity, or reloading history.
 */
package app.payments.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.AccountReqBody;
import az.unibank.mbanking.corporate.data.model.Asan;
import az.unibank.mbanking.corporate.data.model.PaymentBulkStatusReqBody;
import az.unibank.mbanking.corporate.data.model.PaymentListItem;
import az.unibank.mbanking.corporate.data.model.PaymentResponse;
import az.unibank.mbanking.corporate.data.model.PaymentStatus;
import az.unibank.mbanking.corporate.data.model.PaymentStatusReqBody;
import az.unibank.mbanking.corporate.data.model.PaymentWithOTPResponse;
import az.unibank.mbanking.corporate.ui.create.PaymentAsanApproveActivity;
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel;
import az.unibank.mbanking.corporate.ui.create.SuccessOperationActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.corporate.remote.Resource;
import status.ResultStatus;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.FilterItemBinding;

// One class serves as several observers and activity-result callbacks; callbackId picks the handler.
public final class PaymentCallback implements Observer<Object>, ActivityResultCallback<ActivityResult> {

    /**
     * Values 0 to 7 choose an onChanged branch and 9 or 10 an onActivityResult branch. Any other
     * value falls to the default branch of whichever method is called, so the id must suit the
     * interface the instance is registered under.
     */
    public final int callbackId;
    /**
     * Every branch reads and mutates this fragment's fields and views, and the callback keeps a
     * strong reference to it for as long as it stays registered.
     */
    public final PaymentListFragment owner;

    public PaymentCallback(PaymentListFragment paymentListFragment, int i) {
        this.callbackId = i;
        this.owner = paymentListFragment;
    }

    @Override
    public final void onChanged(Object item) {
        PaymentListFragment fragment = this.owner;
        switch (this.callbackId) {
            case 0: {
                Resource data = (Resource) item;
                // ResultStatus.ordinal turns the status into an int. Every Resource branch below
                // treats 0 as success, 1 as error and 2 as loading, and returns silently on
                // anything else.
                int status = ResultStatus.ordinal(data.status);
                if (status == 0) {
                    fragment.hideProgressDialog();
                    Collection payments = (Collection) data.data;
                    // fragment.payments is replaced on every result; a null or empty list clears
                    // it and swaps the list for the empty layout.
                    if (payments != null && !payments.isEmpty()) {
                        // The ArrayList constructor copies the elements, so later changes to the
                        // fragment's list do not touch the resource's collection.
                        fragment.payments = new ArrayList<PaymentListItem>(payments);
                        FilterItemBinding binding = fragment.binding;
                        if (binding == null) {
                            // throwUninitializedPropertyAccessException always throws when binding
                            // was never set; the following throw null only satisfies Java flow
                            // analysis and is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) binding.paymentsList).setVisibility(View.VISIBLE);
                        FilterItemBinding binding2 = fragment.binding;
                        if (binding2 != null) {
                            ((ConstraintLayout) binding2.emptyLayout).setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        // An empty list is stored rather than null, so this branch never leaves
                        // payments null.
                        fragment.payments = new ArrayList<PaymentListItem>();
                        FilterItemBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) binding.paymentsList).setVisibility(View.GONE);
                        FilterItemBinding binding2 = fragment.binding;
                        if (binding2 != null) {
                            ((ConstraintLayout) binding2.emptyLayout).setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // After visibility is set, the adapter gets getFilteredPayments() instead of
                    // the raw payments, so the current statusFilter applies to fresh data.
                    // notifyDataSetChanged then redraws every row, because no diff is computed.
                    fragment.updateEmptyState();
                    PaymentListAdapter paymentListAdapter = fragment.mAdapter;
                    if (paymentListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    List<PaymentListItem> list = fragment.getFilteredPayments();
                    paymentListAdapter.items = list;
                    paymentListAdapter.notifyDataSetChanged();
                    return;
                } else if (status != 1) {
                    if (status != 2) {
                        return;
                    }
                    fragment.showProgressDialog();
                    return;
                } else {
                    fragment.hideProgressDialog();
                    fragment.handleErrorResponse(data.error, null);
                    return;
                }
            }
            case 1: {
                Resource data = (Resource) item;
                int status = ResultStatus.ordinal(data.status);
                if (status == 0) {
                    fragment.hideProgressDialog();
                    // Success opens SuccessOperationActivity with flow 3 and isUrl true. When the
                    // payload is null, the fileUrl extra is still added, with a null value.
                    Intent putExtra = new Intent(fragment.requireActivity(), SuccessOperationActivity.class)
                            .putExtra("flow", 3)
                            .putExtra("isUrl", true);
                    PaymentWithOTPResponse paymentWithOTPResponse = (PaymentWithOTPResponse) data.data;
                    fragment.startActivity(putExtra.putExtra("fileUrl", paymentWithOTPResponse != null ? paymentWithOTPResponse.getFileUri() : null));
                    return;
                } else if (status != 1) {
                    if (status != 2) {
                        return;
                    }
                    fragment.showProgressDialog();
                    return;
                } else {
                    fragment.hideProgressDialog();
                    fragment.handleErrorResponse(data.error, null);
                    return;
                }
            }
            case 2: {
                // Here the item is a pair: its second holds the Resource and its first is a Boolean that
                // chooses between the template dialog and preparing a payment.
                Pair pair = (Pair) item;
                // The status comes from the Resource in the pair's second slot, while the first
                // slot is read only after success.
                int status = ResultStatus.ordinal(((Resource) pair.getSecond()).status);
                if (status == 0) {
                    fragment.hideProgressDialog();
                    Resource resource = (Resource) pair.getSecond();
                    // A null payload ends the success path after hiding progress, with neither the
                    // dialog nor a submission.
                    if (resource.data != null) {
                        // map() must run before getPath() and getBody(), which return the values
                        // it derived from the PaymentResponse.
                        PaymentRequestMapper wrapPaymentRequestBody = new PaymentRequestMapper();
                        Object responseData = resource.data;
                        Intrinsics.checkNotNull(responseData);
                        wrapPaymentRequestBody.map((PaymentResponse) responseData);
                        String wfId = wrapPaymentRequestBody.getPath();
                        AccountReqBody accountReqBody = wrapPaymentRequestBody.getBody();
                        // Unboxing the first element throws if it is null. When it is true, the
                        // dialog's TemplateSaveHandler receives accountReqBody and wfId goes
                        // unused. When it is false, the same body is submitted under wfId.
                        if ((Boolean) pair.getFirst()) {
                            String t = fragment.getString(R.string.create_new_template);
                            Intrinsics.checkNotNullExpressionValue(t, "getString(R.string.create_new_template)");
                            String t2 = fragment.getString(R.string.template_dialog_detail);
                            Intrinsics.checkNotNullExpressionValue(t2, "getString(R.string.template_dialog_detail)");
                            fragment.showDialog(t, t2, fragment.getString(R.string.name), R.drawable.ic_template_name,
                                    fragment.getString(R.string.save), Boolean.TRUE, fragment.getString(R.string.required_field),
                                    new TemplateSaveHandler(accountReqBody, fragment));
                            return;
                        }
                        // Serializes accountReqBody and parses it back as a JsonObject, the type
                        // createPaymentWithApproval accepts.
                        Gson gson = new Gson();
                        PaymentViewModel viewModel = fragment.getViewModel();
                        Object reqBody = gson.fromJson(gson.toJson(accountReqBody), JsonObject.class);
                        Intrinsics.checkNotNullExpressionValue(reqBody, "gson.fromJson(gson.toJso\u2026, JsonObject::class.java)");
                        // The JsonObject copy is passed on, so later changes to accountReqBody do
                        // not alter the submitted body.
                        viewModel.createPaymentWithApproval((JsonObject) reqBody, wfId);
                        return;
                    }
                    return;
                } else if (status != 1) {
                    if (status != 2) {
                        return;
                    }
                    fragment.showProgressDialog();
                    return;
                } else {
                    fragment.hideProgressDialog();
                    fragment.handleErrorResponse(((Resource) pair.getSecond()).error, null);
                    return;
                }
            }
            case 3: {
                Resource data = (Resource) item;
                int status = ResultStatus.ordinal(data.status);
                if (status == 0) {
                    fragment.hideProgressDialog();
                    // A null payload, a missing wfId or a JsonNull wfId all end after hiding
                    // progress, with no approval call.
                    Object jsonObject = data.data;
                    if (jsonObject != null) {
                        JsonObject response = (JsonObject) jsonObject;
                        // Signing happens only when wfId is present and is not a JSON null;
                        // otherwise the success ends after hiding loading.
                        if (response.has("wfId")) {
                            JsonElement wfIdElement = response.get("wfId");
                            if (!(wfIdElement instanceof JsonNull)) {
                                // The returned wfId is written onto selectedItem and then read
                                // back from it, so with no selected item nothing is approved even
                                // though the response carried a wfId. getAsInt throws if the
                                // element is not numeric.
                                PaymentListItem itemToUpdate = fragment.selectedItem;
                                if (itemToUpdate != null) {
                                    itemToUpdate.setWfId(response.get("wfId").getAsInt());
                                }
                                PaymentListItem updatedItem = fragment.selectedItem;
                                if (updatedItem != null) {
                                    // getWfId returns a nullable Number; intValue narrows it to
                                    // int. For example, a stored 42 passes 42 to the approval
                                    // call.
                                    Number selectedWfId = updatedItem.getWfId();
                                    if (selectedWfId != null) {
                                        int intValue = selectedWfId.intValue();
                                        // Signing goes through paymentApproval (ASAN) only when
                                        // signMethod is "ASAN" and transferTypes lacks the item's
                                        // transfer type; every other case falls through to
                                        // paymentApprovalWithOTP.
                                        if (Intrinsics.areEqual(fragment.signMethod, "ASAN")) {
                                            PaymentListItem currentItem = fragment.selectedItem;
                                            // For example, with signMethod "ASAN" and a transfer
                                            // type absent from transferTypes,
                                            // paymentApproval(wfId) runs and returns. If the type
                                            // is listed, control drops to paymentApprovalWithOTP.
                                            if (!fragment.transferTypes.contains(currentItem != null ? currentItem.getTransferType() : null)) {
                                                fragment.getViewModel().paymentApproval(intValue);
                                                return;
                                            }
                                        }
                                        fragment.getViewModel().paymentApprovalWithOTP(intValue);
                                    }
                                }
                            }
                        }
                    }
                    return;
                } else if (status != 1) {
                    if (status != 2) {
                        return;
                    }
                    fragment.showProgressDialog();
                    return;
                } else {
                    fragment.hideProgressDialog();
                    fragment.handleErrorResponse(data.error, null);
                    return;
                }
            }
            case 4: {
                Resource data = (Resource) item;
                int status = ResultStatus.ordinal(data.status);
                if (status == 0) {
                    fragment.hideProgressDialog();
                    // Success leaves selection mode by setting selection to false, clears the
                    // parent's task badge, reloads history and shows a toast, in that order.
                    fragment.selection.setValue(Boolean.FALSE);
                    // requireParentFragment throws if there is no parent. A parent of another type
                    // is replaced by null, so only the badge step is skipped and the rest still
                    // runs.
                    Fragment parent = fragment.requireParentFragment();
                    if (!(parent instanceof PaymentsFragment)) {
                        parent = null;
                    }
                    PaymentsFragment mainFragment = (PaymentsFragment) parent;
                    if (mainFragment != null) {
                        mainFragment.clearTaskBadge();
                    }
                    fragment.getViewModel().getPaymentHistory();
                    Toast toast = new Toast(fragment.requireContext());
                    String t5 = fragment.getString(R.string.successfull_operation);
                    Intrinsics.checkNotNullExpressionValue(t5, "getString(R.string.successfull_operation)");
                    fragment.showCustomToast(toast, t5, fragment.requireActivity());
                    return;
                } else if (status != 1) {
                    if (status != 2) {
                        return;
                    }
                    fragment.showProgressDialog();
                    return;
                } else {
                    fragment.hideProgressDialog();
                    fragment.handleErrorResponse(data.error, null);
                    return;
                }
            }
            case 5: {
                Resource data = (Resource) item;
                int status = ResultStatus.ordinal(data.status);
                if (status == 0) {
                    fragment.hideProgressDialog();
                    // The success payload is the Asan object; when it is null, the path ends after
                    // hiding progress without leaving selection mode.
                    Object asan = data.data;
                    if (asan != null) {
                        fragment.selection.setValue(Boolean.FALSE);
                        Fragment parent = fragment.requireParentFragment();
                        if (!(parent instanceof PaymentsFragment)) {
                            parent = null;
                        }
                        PaymentsFragment mainFragment = (PaymentsFragment) parent;
                        if (mainFragment != null) {
                            mainFragment.clearTaskBadge();
                        }
                        // The bulk request pairs that Asan with fragment.selectedWfIds as it
                        // stands now. Because the activity is started through approveLauncher with
                        // isBulk true, its result goes to the callback registered with that
                        // launcher, not to this method.
                        PaymentBulkStatusReqBody paymentBulkStatusReqBody = new PaymentBulkStatusReqBody();
                        paymentBulkStatusReqBody.setAsan((Asan) asan);
                        paymentBulkStatusReqBody.setWorkflowIds(fragment.selectedWfIds);
                        fragment.approveLauncher.launch(new Intent(fragment.getContext(), PaymentAsanApproveActivity.class).putExtra("reqBody", paymentBulkStatusReqBody).putExtra("isBulk", true));
                        return;
                    }
                    return;
                } else if (status != 1) {
                    if (status != 2) {
                        return;
                    }
                    fragment.showProgressDialog();
                    return;
                } else {
                    fragment.hideProgressDialog();
                    fragment.handleErrorResponse(data.error, null);
                    return;
                }
            }
            case 6: {
                Resource data = (Resource) item;
                int status = ResultStatus.ordinal(data.status);
                if (status == 0) {
                    fragment.hideProgressDialog();
                    // The toast is shown first, so it appears even when the parent is not a
                    // PaymentsFragment and enableTemplatesPage is skipped.
                    Toast toast = new Toast(fragment.requireContext());
                    String t6 = fragment.getString(R.string.template_created_successfully);
                    Intrinsics.checkNotNullExpressionValue(t6, "getString(R.string.template_created_successfully)");
                    fragment.showCustomToast(toast, t6, fragment.requireActivity());
                    Fragment parent = fragment.requireParentFragment();
                    if (!(parent instanceof PaymentsFragment)) {
                        parent = null;
                    }
                    PaymentsFragment mainFragment = (PaymentsFragment) parent;
                    if (mainFragment != null) {
                        mainFragment.enableTemplatesPage();
                        return;
                    }
                    return;
                } else if (status != 1) {
                    if (status != 2) {
                        return;
                    }
                    fragment.showProgressDialog();
                    return;
                } else {
                    fragment.hideProgressDialog();
                    fragment.handleErrorResponse(data.error, null);
                    return;
                }
            }
            case 7: {
                // Only the arrival of an emission matters here; the observed value is ignored.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Each emission flips the selection mode.
                if (fragment.allSelected ^= true) {
                    fragment.statusFilter = PaymentStatus.WAITING_FOR_SIGN;
                    FilterItemBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding3.selectAllText).setVisibility(View.VISIBLE);
                    FilterItemBinding binding4 = fragment.binding;
                    if (binding4 != null) {
                        binding4.selectionActions.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // Turning selection off restores ALL_PAYMENTS and hides both selection
                    // controls, in the reverse order of showing them.
                    fragment.statusFilter = PaymentStatus.ALL_PAYMENTS;
                    FilterItemBinding binding5 = fragment.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding5.selectionActions.setVisibility(View.GONE);
                    FilterItemBinding binding6 = fragment.binding;
                    if (binding6 != null) {
                        ((TextView) binding6.selectAllText).setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // The items are replaced and redrawn under the new filter first, and then
                // setSelectionMode receives the new allSelected value.
                PaymentListAdapter paymentListAdapter2 = fragment.mAdapter;
                if (paymentListAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                List<PaymentListItem> list = fragment.getFilteredPayments();
                paymentListAdapter2.items = list;
                paymentListAdapter2.notifyDataSetChanged();
                PaymentListAdapter paymentListAdapter3 = fragment.mAdapter;
                if (paymentListAdapter3 != null) {
                    paymentListAdapter3.setSelectionMode(fragment.allSelected);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            }
            default: {
                // Reached for any id other than 0 to 7. On success, the Asan payload and the
                // selected item's wfId (null when nothing is selected) go to
                // PaymentAsanApproveActivity through rejectLauncher, without the isBulk extra.
                Resource data = (Resource) item;
                int status = ResultStatus.ordinal(data.status);
                if (status == 0) {
                    fragment.hideProgressDialog();
                    Object asan = data.data;
                    if (asan != null) {
                        PaymentStatusReqBody paymentStatusReqBody = new PaymentStatusReqBody();
                        paymentStatusReqBody.setAsan((Asan) asan);
                        PaymentListItem paymentListItem = fragment.selectedItem;
                        paymentStatusReqBody.setWorkflowId(paymentListItem != null ? paymentListItem.getWfId() : null);
                        fragment.rejectLauncher.launch(new Intent(fragment.requireContext(), PaymentAsanApproveActivity.class).putExtra("reqBody", paymentStatusReqBody));
                        return;
                    }
                    return;
                } else if (status != 1) {
                    if (status != 2) {
                        return;
                    }
                    fragment.showProgressDialog();
                    return;
                } else {
                    fragment.hideProgressDialog();
                    fragment.handleErrorResponse(data.error, null);
                    return;
                }
            }
        }
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        PaymentListFragment fragment = this.owner;
        switch (this.callbackId) {
            case 9: {
                ActivityResult result = obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                    Intent data = result.getData();
                    // A missing Intent or an absent extra counts as false, because the nullable
                    // Boolean is compared with TRUE.
                    if (Intrinsics.areEqual(data != null ? Boolean.valueOf(data.getBooleanExtra("UPDATE_HISTORY", false)) : null, Boolean.TRUE)) {
                        fragment.getViewModel().getPaymentHistory();
                    }
                    // This flag is checked separately from UPDATE_HISTORY, so one result can both
                    // reload history and enable the parent's templates page.
                    if (Intrinsics.areEqual(data != null ? Boolean.valueOf(data.getBooleanExtra("UPDATE_TEMPLATE", false)) : null, Boolean.TRUE)) {
                        // A parent that is not a PaymentsFragment becomes null, which skips
                        // enableTemplatesPage; requireParentFragment still throws when there is no
                        // parent at all.
                        Fragment parent = fragment.requireParentFragment();
                        if (!(parent instanceof PaymentsFragment)) {
                            parent = null;
                        }
                        PaymentsFragment mainFragment = (PaymentsFragment) parent;
                        if (mainFragment != null) {
                            mainFragment.enableTemplatesPage();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 10: {
                ActivityResult result = obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                    // RESULT_OK reloads history and then shows the success toast; the returned
                    // Intent is not read.
                    fragment.getViewModel().getPaymentHistory();
                    Toast toast = new Toast(fragment.requireContext());
                    String t = fragment.getString(R.string.successfull_operation);
                    Intrinsics.checkNotNullExpressionValue(t, "getString(R.string.successfull_operation)");
                    fragment.showCustomToast(toast, t, fragment.requireActivity());
                    return;
                }
                return;
            }
            default: {
                // Reached for any id other than 9 and 10. RESULT_OK opens SuccessOperationActivity
                // with showReceipt false and ignores the returned Intent.
                ActivityResult result = obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                    fragment.startActivity(new Intent(fragment.getContext(), SuccessOperationActivity.class).putExtra("showReceipt", false));
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
