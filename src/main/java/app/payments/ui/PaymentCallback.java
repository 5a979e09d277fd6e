package app.payments.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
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

import java.util.Collection;
import java.util.List;

import app.corporate.remote.Resource;
import app.ui.binding.FilterItemBinding;

// One class serves as several observers and activity-result callbacks; callbackId picks the handler.
public final class PaymentCallback implements androidx.lifecycle.z, androidx.activity.result.b_2 {

    /**
     * Selects the handler: g handles ids 0 to 7, b handles 9 and 10, and any other id takes the
     * default branch of whichever method is called.
     */
    public final int callbackId;
    public final PaymentListFragment owner;

    public PaymentCallback(PaymentListFragment paymentListFragment, int i) {
        this.callbackId = i;
        this.owner = paymentListFragment;
    }

    /**
     * Every branch except 7 reads a Resource status: 0 hides loading and handles the data, 1 hides
     * loading and shows the error, 2 shows loading, and any other value is ignored.
     */
    @Override
    public final void g(Object item) {
        PaymentListFragment fragment = this.owner;
        switch (this.callbackId) {
            case 0: {
                Resource data = (Resource) item;
                int status = q.i_2.c(data.status);
                if (status == 0) {
                    fragment.hideLoading();
                    Collection payments = (Collection) data.data;
                    // fragment.payments is replaced only on a non-empty result; a null or empty
                    // list just swaps the list for the empty layout.
                    if (payments != null && !payments.isEmpty()) {
                        fragment.payments = qc.j_2.F(payments);
                        FilterItemBinding binding = fragment.binding;
                        if (binding == null) {
                            bd.k_2.k("binding");
                            throw null;
                        }
                        ((RecyclerView) binding.paymentsList).setVisibility(View.VISIBLE);
                        FilterItemBinding binding2 = fragment.binding;
                        if (binding2 != null) {
                            ((ConstraintLayout) binding2.emptyLayout).setVisibility(View.GONE);
                        } else {
                            bd.k_2.k("binding");
                            throw null;
                        }
                    } else {
                        FilterItemBinding binding = fragment.binding;
                        if (binding == null) {
                            bd.k_2.k("binding");
                            throw null;
                        }
                        ((RecyclerView) binding.paymentsList).setVisibility(View.GONE);
                        FilterItemBinding binding2 = fragment.binding;
                        if (binding2 != null) {
                            ((ConstraintLayout) binding2.emptyLayout).setVisibility(View.VISIBLE);
                        } else {
                            bd.k_2.k("binding");
                            throw null;
                        }
                    }
                    fragment.updateEmptyState();
                    PaymentListAdapter paymentListAdapter = fragment.paymentsAdapter;
                    if (paymentListAdapter == null) {
                        bd.k_2.k("mAdapter");
                        throw null;
                    }
                    // The adapter is refilled from the filtered list, not the raw data, so the
                    // current statusFilter still applies after a reload.
                    List<PaymentListItem> list = fragment.getFilteredPayments();
                    paymentListAdapter.items = list;
                    paymentListAdapter.f();
                    return;
                } else if (status != 1) {
                    if (status != 2) {
                        return;
                    }
                    fragment.showLoading();
                    return;
                } else {
                    fragment.hideLoading();
                    fragment.showError(data.error, null);
                    return;
                }
            }
            case 1: {
                Resource data = (Resource) item;
                int status = q.i_2.c(data.status);
                if (status == 0) {
                    fragment.hideLoading();
                    // The fileUrl extra is null when the response carries no data; the activity is
                    // still started.
                    Intent putExtra = new Intent(fragment.e0(), SuccessOperationActivity.class)
                            .putExtra("flow", 3)
                            .putExtra("isUrl", true);
                    PaymentWithOTPResponse paymentWithOTPResponse = (PaymentWithOTPResponse) data.data;
                    fragment.l0(putExtra.putExtra("fileUrl", paymentWithOTPResponse != null ? paymentWithOTPResponse.getFileUri() : null));
                    return;
                } else if (status != 1) {
                    if (status != 2) {
                        return;
                    }
                    fragment.showLoading();
                    return;
                } else {
                    fragment.hideLoading();
                    fragment.showError(data.error, null);
                    return;
                }
            }
            case 2: {
                // Here the item is a pair: pair.r holds the Resource and pair.q is a Boolean that
                // chooses between the template dialog and preparing a payment.
                pc.d_2 pair = (pc.d_2) item;
                int status = q.i_2.c(((Resource) pair.r).status);
                if (status == 0) {
                    fragment.hideLoading();
                    Resource resource = (Resource) pair.r;
                    // A successful status with null data only hides loading.
                    if (resource.data != null) {
                        androidx.appcompat.widget.k_2 wrapPaymentRequestBody = new androidx.appcompat.widget.k_2(3);
                        Object responseData = resource.data;
                        bd.k_2.c(responseData);
                        wrapPaymentRequestBody.g((PaymentResponse) responseData);
                        String wfId = (String) wrapPaymentRequestBody.r;
                        AccountReqBody accountReqBody = (AccountReqBody) wrapPaymentRequestBody.s;
                        // When the flag is true, only the template-name dialog is shown and no
                        // payment is prepared.
                        if ((Boolean) pair.q) {
                            String t = fragment.w(R.string.create_new_template);
                            bd.k_2.d(t, "getString(R.string.create_new_template)");
                            String t2 = fragment.w(R.string.template_dialog_detail);
                            bd.k_2.d(t2, "getString(R.string.template_dialog_detail)");
                            fragment.showDialog(t, t2, fragment.w(R.string.name), R.drawable.ic_template_name,
                                    fragment.w(R.string.save), Boolean.TRUE, fragment.w(R.string.required_field),
                                    new CreateTemplateCallback(accountReqBody, fragment));
                            return;
                        }
                        // Serializes accountReqBody and parses it back as hb.p_2, the type
                        // preparePayment accepts.
                        hb.i_2 gson = new hb.i_2();
                        PaymentViewModel viewModel = fragment.getViewModel();
                        Object reqBody = gson.b(hb.p_2.class, gson.g(accountReqBody));
                        bd.k_2.d(reqBody, "gson.fromJson(gson.toJso\u2026, JsonObject::class.java)");
                        viewModel.preparePayment((hb.p_2) reqBody, wfId);
                        return;
                    }
                    return;
                } else if (status != 1) {
                    if (status != 2) {
                        return;
                    }
                    fragment.showLoading();
                    return;
                } else {
                    fragment.hideLoading();
                    fragment.showError(((Resource) pair.r).error, null);
                    return;
                }
            }
            case 3: {
                Resource data = (Resource) item;
                int status = q.i_2.c(data.status);
                if (status == 0) {
                    fragment.hideLoading();
                    Object jsonObject = data.data;
                    if (jsonObject != null) {
                        hb.p_2 response = (hb.p_2) jsonObject;
                        // Signing happens only when wfId is present and is not an hb.o_2 element;
                        // otherwise the success ends after hiding loading.
                        if (response.j("wfId")) {
                            hb.n wfIdElement = response.i("wfId");
                            if (!(wfIdElement instanceof hb.o_2)) {
                                PaymentListItem itemToUpdate = fragment.selectedItem;
                                if (itemToUpdate != null) {
                                    // The selected item's wfId is overwritten with the returned
                                    // value first, so the id signed below is the one from this
                                    // response.
                                    itemToUpdate.setWfId(response.i("wfId").d());
                                }
                                PaymentListItem updatedItem = fragment.selectedItem;
                                if (updatedItem != null) {
                                    Number selectedWfId = updatedItem.getWfId();
                                    if (selectedWfId != null) {
                                        int intValue = selectedWfId.intValue();
                                        // Signing goes through signWithAsan only when signMethod
                                        // is "ASAN" and qc.j_2.z returns false for the item's
                                        // transfer type; every other case falls through to
                                        // signPayment.
                                        if (bd.k_2.a(fragment.signMethod, "ASAN")) {
                                            PaymentListItem currentItem = fragment.selectedItem;
                                            if (!qc.j_2.z(fragment.transferTypes, currentItem != null ? currentItem.getTransferType() : null)) {
                                                fragment.getViewModel().signWithAsan(intValue);
                                                return;
                                            }
                                        }
                                        fragment.getViewModel().signPayment(intValue);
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
                    fragment.showLoading();
                    return;
                } else {
                    fragment.hideLoading();
                    fragment.showError(data.error, null);
                    return;
                }
            }
            case 4: {
                Resource data = (Resource) item;
                int status = q.i_2.c(data.status);
                if (status == 0) {
                    fragment.hideLoading();
                    // Order after a bulk status change: leave selection mode, clear the parent's
                    // badge, reload the list, then show the toast.
                    fragment.selection.j(Boolean.FALSE);
                    // The parent is used only if it is a PaymentsFragment; any other parent skips
                    // the badge step.
                    Fragment parent = fragment.g0();
                    if (!(parent instanceof PaymentsFragment)) {
                        parent = null;
                    }
                    PaymentsFragment mainFragment = (PaymentsFragment) parent;
                    if (mainFragment != null) {
                        mainFragment.clearTaskBadge();
                    }
                    fragment.getViewModel().loadPayments();
                    Toast toast = new Toast(fragment.f0());
                    String t5 = fragment.w(R.string.successfull_operation);
                    bd.k_2.d(t5, "getString(R.string.successfull_operation)");
                    fragment.showToast(toast, t5, fragment.e0());
                    return;
                } else if (status != 1) {
                    if (status != 2) {
                        return;
                    }
                    fragment.showLoading();
                    return;
                } else {
                    fragment.hideLoading();
                    fragment.showError(data.error, null);
                    return;
                }
            }
            case 5: {
                Resource data = (Resource) item;
                int status = q.i_2.c(data.status);
                if (status == 0) {
                    fragment.hideLoading();
                    Object asan = data.data;
                    // Null data does nothing beyond hiding loading, so no approval screen opens.
                    if (asan != null) {
                        fragment.selection.j(Boolean.FALSE);
                        Fragment parent = fragment.g0();
                        if (!(parent instanceof PaymentsFragment)) {
                            parent = null;
                        }
                        PaymentsFragment mainFragment = (PaymentsFragment) parent;
                        if (mainFragment != null) {
                            mainFragment.clearTaskBadge();
                        }
                        // Bulk approval sends the Asan data together with every id in
                        // selectedWfIds, and isBulk marks the request as bulk.
                        PaymentBulkStatusReqBody paymentBulkStatusReqBody = new PaymentBulkStatusReqBody();
                        paymentBulkStatusReqBody.setAsan((Asan) asan);
                        paymentBulkStatusReqBody.setWorkflowIds(fragment.selectedWfIds);
                        fragment.approveLauncher.a(new Intent(fragment.q(), PaymentAsanApproveActivity.class).putExtra("reqBody", paymentBulkStatusReqBody).putExtra("isBulk", true));
                        return;
                    }
                    return;
                } else if (status != 1) {
                    if (status != 2) {
                        return;
                    }
                    fragment.showLoading();
                    return;
                } else {
                    fragment.hideLoading();
                    fragment.showError(data.error, null);
                    return;
                }
            }
            case 6: {
                Resource data = (Resource) item;
                int status = q.i_2.c(data.status);
                if (status == 0) {
                    fragment.hideLoading();
                    Toast toast = new Toast(fragment.f0());
                    String t6 = fragment.w(R.string.template_created_successfully);
                    bd.k_2.d(t6, "getString(R.string.template_created_successfully)");
                    fragment.showToast(toast, t6, fragment.e0());
                    // Templates are refreshed only when the parent is a PaymentsFragment; the
                    // toast is shown either way.
                    Fragment parent = fragment.g0();
                    if (!(parent instanceof PaymentsFragment)) {
                        parent = null;
                    }
                    PaymentsFragment mainFragment = (PaymentsFragment) parent;
                    if (mainFragment != null) {
                        mainFragment.refreshTemplates();
                        return;
                    }
                    return;
                } else if (status != 1) {
                    if (status != 2) {
                        return;
                    }
                    fragment.showLoading();
                    return;
                } else {
                    fragment.hideLoading();
                    fragment.showError(data.error, null);
                    return;
                }
            }
            case 7: {
                bd.k_2.e(fragment, "this$0");
                // Each emission flips the selection mode.
                if (fragment.allSelected ^= true) {
                    // Selection mode shows only WAITING_FOR_SIGN payments and reveals the
                    // select-all text and actions; leaving it restores ALL_PAYMENTS and hides
                    // both.
                    fragment.statusFilter = PaymentStatus.WAITING_FOR_SIGN;
                    FilterItemBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        bd.k_2.k("binding");
                        throw null;
                    }
                    ((TextView) binding3.selectAllText).setVisibility(View.VISIBLE);
                    FilterItemBinding binding4 = fragment.binding;
                    if (binding4 != null) {
                        binding4.selectionActions.setVisibility(View.VISIBLE);
                    } else {
                        bd.k_2.k("binding");
                        throw null;
                    }
                } else {
                    fragment.statusFilter = PaymentStatus.ALL_PAYMENTS;
                    FilterItemBinding binding5 = fragment.binding;
                    if (binding5 == null) {
                        bd.k_2.k("binding");
                        throw null;
                    }
                    binding5.selectionActions.setVisibility(View.GONE);
                    FilterItemBinding binding6 = fragment.binding;
                    if (binding6 != null) {
                        ((TextView) binding6.selectAllText).setVisibility(View.GONE);
                    } else {
                        bd.k_2.k("binding");
                        throw null;
                    }
                }
                // Items are reassigned before setSelectionMode, so the mode is applied to the
                // newly filtered list.
                PaymentListAdapter paymentListAdapter2 = fragment.paymentsAdapter;
                if (paymentListAdapter2 == null) {
                    bd.k_2.k("mAdapter");
                    throw null;
                }
                List<PaymentListItem> list = fragment.getFilteredPayments();
                paymentListAdapter2.items = list;
                paymentListAdapter2.f();
                PaymentListAdapter paymentListAdapter3 = fragment.paymentsAdapter;
                if (paymentListAdapter3 != null) {
                    paymentListAdapter3.setSelectionMode(fragment.allSelected);
                    return;
                } else {
                    bd.k_2.k("mAdapter");
                    throw null;
                }
            }
            // Single-item rejection: workflowId comes from selectedItem and is null when nothing
            // is selected. The request goes out through rejectLauncher.
            default: {
                Resource data = (Resource) item;
                int status = q.i_2.c(data.status);
                if (status == 0) {
                    fragment.hideLoading();
                    Object asan = data.data;
                    if (asan != null) {
                        PaymentStatusReqBody paymentStatusReqBody = new PaymentStatusReqBody();
                        paymentStatusReqBody.setAsan((Asan) asan);
                        PaymentListItem paymentListItem = fragment.selectedItem;
                        paymentStatusReqBody.setWorkflowId(paymentListItem != null ? paymentListItem.getWfId() : null);
                        fragment.rejectLauncher.a(new Intent(fragment.f0(), PaymentAsanApproveActivity.class).putExtra("reqBody", paymentStatusReqBody));
                        return;
                    }
                    return;
                } else if (status != 1) {
                    if (status != 2) {
                        return;
                    }
                    fragment.showLoading();
                    return;
                } else {
                    fragment.hideLoading();
                    fragment.showError(data.error, null);
                    return;
                }
            }
        }
    }

    /**
     * Activity results are acted on only when the value equals -1 (Activity.RESULT_OK); any other
     * value is ignored.
     */
    @Override
    public final void b(Object obj) {
        PaymentListFragment fragment = this.owner;
        switch (this.callbackId) {
            case 9: {
                androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
                bd.k_2.e(fragment, "this$0");
                if (result.q == -1) {
                    Intent data = result.r;
                    // Comparing against TRUE treats a missing intent or a missing extra as false.
                    // Both flags may be set, in which case payments reload and then templates
                    // refresh.
                    if (bd.k_2.a(data != null ? Boolean.valueOf(data.getBooleanExtra("UPDATE_HISTORY", false)) : null, Boolean.TRUE)) {
                        fragment.getViewModel().loadPayments();
                    }
                    if (bd.k_2.a(data != null ? Boolean.valueOf(data.getBooleanExtra("UPDATE_TEMPLATE", false)) : null, Boolean.TRUE)) {
                        Fragment parent = fragment.g0();
                        if (!(parent instanceof PaymentsFragment)) {
                            parent = null;
                        }
                        PaymentsFragment mainFragment = (PaymentsFragment) parent;
                        if (mainFragment != null) {
                            mainFragment.refreshTemplates();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // A successful result reloads the list and confirms with a toast.
            case 10: {
                androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
                bd.k_2.e(fragment, "this$0");
                if (result.q == -1) {
                    fragment.getViewModel().loadPayments();
                    Toast toast = new Toast(fragment.f0());
                    String t = fragment.w(R.string.successfull_operation);
                    bd.k_2.d(t, "getString(R.string.successfull_operation)");
                    fragment.showToast(toast, t, fragment.e0());
                    return;
                }
                return;
            }
            // The success screen opens with the receipt hidden.
            default: {
                androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
                bd.k_2.e(fragment, "this$0");
                if (result.q == -1) {
                    fragment.l0(new Intent(fragment.q(), SuccessOperationActivity.class).putExtra("showReceipt", false));
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
