/*
 * Routes many Android, AndroidX and Material callbacks through one dispatcher object. Each
 * instance holds an integer kind and an owner, and every callback casts owner to the type its
 * branch needs before acting on it. onChanged holds most of the logic: it reads view-model states
 * or Resource responses and updates the owning screen's bindings, adapters, dialogs and
 * navigation. onActivityResult, onConfigureTab and onInput each choose a smaller branch by kind,
 * while onFragmentResult and onCommitContent ignore kind and treat owner as a Function2 or a View.
 * The kind and owner type fixed at construction must match what the called callback casts to, or
 * that cast throws ClassCastException.
 */
package app.dispatch;

import kotlin.jvm.functions.Function2;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel;
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO;
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userlist.GetUserListResponse;
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userlist.UserDTO;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycodestatic.StaticActivityCodeFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.addnewactivitycode.AddActivityCodeFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.contract.ContractFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.dashboard.DashboardFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.main.PelneLinMainFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.merchant.manual.AddNewMerchantVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcodestatic.StaticObjectCodeFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfostatic.StaticPersonalInfoFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.contract.SignContractFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.tax.LorveBexFragment;
import az.unibank.mbanking.corporate.clean.uikit.components.StatusView;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.data.model.AsanAuthResult;
import az.unibank.mbanking.corporate.data.model.AsanSignResult;
import az.unibank.mbanking.corporate.data.model.AuthResponse;
import az.unibank.mbanking.corporate.data.model.CommonListObject;
import az.unibank.mbanking.corporate.data.model.UserToken;
import az.unibank.mbanking.corporate.ui.account.AccountPickerActivity;
import az.unibank.mbanking.corporate.ui.account.statement.ShareStatementFragment;
import az.unibank.mbanking.corporate.ui.auth.AsanAuthActivity;
import az.unibank.mbanking.corporate.ui.auth.AsanCertificateSelectorActivity;
import az.unibank.mbanking.corporate.ui.auth.LoginActivity;
import az.unibank.mbanking.corporate.ui.auth.PinCodeActivity;
import az.unibank.mbanking.corporate.ui.auth.WelcomeActivity;
import az.unibank.mbanking.corporate.ui.create.PaymentAsanApproveActivity;
import az.unibank.mbanking.corporate.ui.home.MainActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import session.PaymentPathProvider;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import app.corporate.remote.Resource;

import app.ui.binding.CardOrderContentBinding;
import app.ui.binding.CommonLayoutBinding;
import app.ui.binding.DialogSelectBinding;
import app.ui.binding.FormScreenBinding;
import databinding.FragmentObjectCodeBinding;
import databinding.PickerLayoutBinding;
import az.unibank.mbanking.corporate.databinding.FragmentAsanPin2Binding;
import app.ui.binding.FragmentAddNewMerchantBinding;
import app.ui.binding.FragmentAsanPinBinding;
import az.unibank.mbanking.corporate.databinding.FragmentContractBinding;
import app.ui.binding.FragmentRequestListBinding;
import az.unibank.mbanking.corporate.databinding.FragmentStaticActivityCodeBinding;
import az.unibank.mbanking.corporate.databinding.FragmentStaticObjectCodeBinding;
import databinding.FragmentStaticPersonalInfoBinding;

import app.activitycode.ValidationState;
import app.activity.model.ActivitiesModel;
import app.activity.model.StaticActivityCodeModel;
import app.base.BaseActivity;
import app.base.BaseDialogFragment;
import app.base.PrefsProvider;
import app.contract.events.ContractState;
import app.dialog.ChoiceDialog;
import app.dialog2.MessageDialog;
import app.fileviewer.ImageViewerFragment;
import app.fileviewer.ViewerState;
import app.fragment2.MerchantListAdapter;
import app.fragment2.MerchantListFragment2;
import app.fragment2.MerchantListViewState;
import app.fragment3.ObjectCodeState;
import app.fragment3.SubmitCodeAction;
import app.fragment3.SubmitCodeAndExitAction;
import kotlin.Pair;
import app.loading.UiState;
import app.payment.create.AccountPickerAdapter;
import app.payment.create.ApproveBackHandler;
import app.payment.create.ApproveBackHandlerThree;
import app.payment.create.ApproveBackHandlerTwo;
import app.payment.create.CategoryPaymentAdapter;
import app.payment.create.CreateFragment;
import app.payment.create.CreatePaymentFragment;
import app.personalinfo.PersonalInfoModel;
import app.ui.click.ItemClickListener;
import app.requests.RequestListAdapter;
import app.requests.RequestListFragment;
import app.requests.RequestListModel;
import app.requests.RequestModel;
import app.requests.RequestsViewState;
import app.signcontract.NavigateUpAction;
import app.lorvebex.LorveBexFragmentLambda;
import app.pelnelin.viewmodel.PelneLinMainState;
import app.statement.share.BackPressHandler;
import app.status.StatusStyle;
import status.ResultStatus;
import app.ui.base.BaseDocumentFragment;
import app.ui.base2.BaseViewModelFragment;
import app.ui.base2.BaseWrapDialogFragment;
import app.auth.AsanAuthFinishHandlerOne;
import app.auth.AsanAuthFinishHandlerThree;
import app.auth.AsanAuthFinishHandlerTwo;
import app.userlist.ui.UserListAdapter;
import app.userlist.ui.UserListFragment;
import app.userlist.ui.UserViewState;
import addmerchant.ui.AddNewMerchantFragment;
import addmerchant.ui.AddNewMerchantState;
import addmerchant.ui.MerchantAction;
import activitycode.ActivityCodeState;
import activitycode.DispatchClickListener;
import activitycode.coroutines.ActivityCodeAdapter;
import titlevalue.TitleValueModel;
import personalinfo.PersonalInfoState;

/**
 * Implements six callback interfaces, so one instance can be registered with any of them. When a
 * callback fires, only the branch that kind selects inside that method runs. A kind that matches
 * no case falls to that method's default branch, which casts owner to its own type.
 */
public final class CallbackDispatcher implements androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener, androidx.fragment.app.FragmentResultListener, MessageDialog.InputListener, androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>, androidx.lifecycle.Observer<Object>, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Branch selector read by onActivityResult, onConfigureTab, onInput and onChanged. For
     * example, kind 5 in onActivityResult hands a picked URI to a BaseDocumentFragment, while
     * every other kind there goes to BaseViewModelFragment.onUriPicked.
     */
    public final int kind;

    /**
     * Target of every branch: a fragment, an activity, a View or a Function2, depending on the
     * callback and the kind. It is held as Object and cast on each call, so a mismatch with kind
     * only shows up when the callback fires.
     */
    public final Object owner;

    /**
     * Stores both values without checks. A null owner makes most branches throw at their first
     * null check or getClass() call, before any work is done.
     */
    public CallbackDispatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Forwards the fragment-result key and bundle to owner, called as a two-argument function,
     * whatever the kind. A null key makes checkNotNullParameter throw; the bundle is passed
     * through without a check.
     */
    @Override
    public void onFragmentResult(String key, Bundle result) {
        Function2 function = (Function2) owner;

        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(key, "p0");

        function.invoke(key, result);
    }

    /**
     * Handles a finished activity launch. Only RESULT_OK results are forwarded, with the URI taken
     * from the returned Intent's data. Any other result code is dropped, and owner is never
     * called.
     */
    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult result) {
        // Kind 5 serves BaseDocumentFragment owners, and every other kind is treated as a
        // BaseViewModelFragment. The two branches differ only in which method receives the URI.
        switch (kind) {
            case 5: {
                BaseDocumentFragment fragment = (BaseDocumentFragment) owner;
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;

                int defaultId = BaseDocumentFragment.DEFAULT_MODE;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(activityResult, "result");

                if (activityResult.getResultCode() == android.app.Activity.RESULT_OK) {
                    Intent dataIntent = activityResult.getData();
                    // The Intent may be missing even on RESULT_OK. In that case onDocumentPicked
                    // is called with null.
                    Uri pickedUri = dataIntent != null ? dataIntent.getData() : null;

                    fragment.onDocumentPicked(pickedUri);
                }

                return;
            }
            default: {
                BaseViewModelFragment fragment = (BaseViewModelFragment) owner;
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;

                int defaultId = BaseViewModelFragment.DEFAULT_ID;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(activityResult, "result");

                if (activityResult.getResultCode() == android.app.Activity.RESULT_OK) {
                    Intent dataIntent = activityResult.getData();
                    Uri pickedUri = dataIntent != null ? dataIntent.getData() : null;

                    // Uses the same RESULT_OK gate and null-URI rule as kind 5, so a cancelled
                    // pick never reaches onUriPicked.
                    fragment.onUriPicked(pickedUri);
                }

                return;
            }
        }
    }

    /**
     * Sets each tab's label when a TabLayoutMediator attaches tabs. Kind 10 serves the dashboard;
     * all other kinds read CreateFragment.titles by position, so titles needs an entry for every
     * page position.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (kind) {
            case 10: {
                DashboardFragment fragment = (DashboardFragment) owner;
                int defaultType = DashboardFragment.INITIAL_PAGE;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Position 0 gets the requests label and every other position gets the users
                // label. With three pages, positions 1 and 2 would both read as users.
                int titleRes = position == 0
                        ? R.string.dashboard_tab_requests
                        : R.string.dashboard_tab_users;

                String title = fragment.getString(titleRes);
                tab.setText(title);

                return;
            }
            default:
                CreateFragment fragment = (CreateFragment) owner;
                int defaultId = CreateFragment.DEFAULT_TAB;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                tab.setText(
                        fragment.titles.get(position)
                );
        }
    }

    /**
     * Every branch only dismisses the owner's dialog and ignores the entered name. Kind 2 serves
     * BaseActivity and kind 3 the custom dialog of app.base.BaseDialogFragment. All other kinds,
     * including the kind 4 built by the sign-contract error dialog in onChanged, use
     * app.ui.base.BaseDialogFragment.getDialog().
     */
    @Override
    public void onInput(String name) {
        switch (kind) {
            case 2: {
                BaseActivity activity = (BaseActivity) owner;
                int defaultId = BaseActivity.DEFAULT_VALUE;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.getDialog().dismiss();

                return;
            }
            case 3: {
                BaseDialogFragment fragment = (BaseDialogFragment) owner;
                int defaultId = BaseDialogFragment.ZERO;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                fragment.getCustomDialog().dismiss();

                return;
            }
            default:
                // Two BaseDialogFragment types appear here. This branch casts to the one in
                // app.ui.base, not the imported app.base class that kind 3 uses.
                app.ui.base.BaseDialogFragment fragment = (app.ui.base.BaseDialogFragment) owner;
                int defaultStatus = app.ui.base.BaseDialogFragment.DEFAULT_STATUS;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                fragment.getDialog().dismiss();
        }
    }

    /**
     * Observer entry point for states delivered to androidx.lifecycle observers. Kinds 7 to 21
     * read screen state objects. Kinds 22 to 26, 28 and the default read Resource responses. Each
     * branch casts result to its own state type, so a value of another type throws
     * ClassCastException.
     */
    @Override
    public void onChanged(Object result) {
        switch (kind) {
            case 7: {
                StaticActivityCodeFragment fragment = (StaticActivityCodeFragment) owner;
                ActivityCodeState state = (ActivityCodeState) result;

                int defaultId = StaticActivityCodeFragment.DEFAULT_INDEX;

                // getClass() is called only so that a null owner throws NullPointerException here,
                // before the state is read.
                fragment.getClass();

                // The branches are tested in order and at most one runs. A null state matches no
                // instanceof test and changes nothing.
                if (state instanceof ActivityCodeState.Loading) {
                    fragment.setProgressVisible(((ActivityCodeState.Loading) state).isLoading());
                } else if (state instanceof ActivityCodeState.ActivityCodeSuccess) {
                    ActivityCodeState.ActivityCodeSuccess activityCodeSuccess = (ActivityCodeState.ActivityCodeSuccess) state;

                    String description = null;
                    StaticActivityCodeModel staticActivityCodeModel = activityCodeSuccess.activityCode;
                    if (staticActivityCodeModel != null) {
                        description = staticActivityCodeModel.description;
                    }

                    FragmentStaticActivityCodeBinding binding = (FragmentStaticActivityCodeBinding) fragment.getBinding();
                    // A missing model or description writes an empty string, so text from an
                    // earlier state never stays on screen.
                    binding.activityCodeText.setText(description != null ? description : "");

                    List<ActivitiesModel> activities = null;
                    StaticActivityCodeModel staticActivityCodeModel2 = activityCodeSuccess.activityCode;
                    if (staticActivityCodeModel2 != null) {
                        activities = staticActivityCodeModel2.activities;
                    }
                    // The adapter's list is cleared, refilled from a copy of the activities and
                    // redrawn in full. A null list leaves the old rows in place, but the files
                    // list is set either way, even when activityCode itself was null.
                    if (activities != null) {
                        ActivityCodeAdapter adapter = fragment.adapter();
                        ArrayList newItems = new ArrayList(activities);

                        adapter.getItems().clear();
                        adapter.getItems().addAll(newItems);
                        adapter.notifyDataSetChanged();
                    }
                    ((FragmentStaticActivityCodeBinding) fragment.getBinding()).filesStaticActivityCode.setFilesList(activityCodeSuccess.files);
                } else if (state instanceof ActivityCodeState.Error) {
                    fragment.handleErrorResponse(((ActivityCodeState.Error) state).getError(), null);
                } else if (state instanceof ActivityCodeState.Cleared) {
                    // The Cleared state only shows the short download toast; no view state is
                    // reset.
                    android.widget.Toast.makeText(fragment.requireContext(), fragment.getString(R.string.file_downloaded), android.widget.Toast.LENGTH_SHORT).show();
                }

                return;
            }
            case 8: {
                // Validates newly added activity codes and, on success, sends the merged list back
                // through a fragment result before leaving the screen.
                AddActivityCodeFragment fragment = (AddActivityCodeFragment) owner;
                ValidationState state = (ValidationState) result;
                int defaultId = AddActivityCodeFragment.INITIAL_VALUE;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // checkNotNullExpressionValue throws on a null delivery, so unlike kind 7 a null
                // state is not silently ignored here.
                Intrinsics.checkNotNullExpressionValue(state, "it");

                if (state instanceof ValidationState.Loading) {
                    fragment.setProgressVisible(((ValidationState.Loading) state).isLoading());
                    return;
                }
                if (state instanceof ValidationState.Error) {
                    fragment.handleErrorResponse(((ValidationState.Error) state).getError(), null);
                    return;
                }
                if (state instanceof ValidationState.ValidationSuccess) {
                    List<ActivitiesModel> activities = ((ValidationState.ValidationSuccess) state).getActivities();
                    // A null list ends the branch without sending a result or leaving, so the user
                    // stays on this screen.
                    if (activities != null) {
                        // Keep only the activities that are not editable, then append the new ones
                        ArrayList fixedItems = new ArrayList<>();
                        // Only entries whose isEditable is exactly FALSE are kept; TRUE and null
                        // are both dropped. Example: existing [A(false), B(true), C(null)] plus
                        // validated [D, E] gives [A, D, E].
                        for (Object item : fragment.activities) {
                            if (Intrinsics.areEqual(((ActivitiesModel) item).isEditable, Boolean.FALSE)) {
                                fixedItems.add(item);
                            }
                        }
                        ArrayList newItems = new ArrayList(fixedItems);
                        newItems.addAll(activities);

                        boolean found = false;

                        // Every entry whose code equals the selected code gets isMain TRUE, so
                        // duplicates of that code are all marked. Entries that don't match keep
                        // whatever isMain they already had.
                        for (ActivitiesModel item : (ArrayList<ActivitiesModel>) newItems) {
                            if (Intrinsics.areEqual(fragment.getSelectedCode(), item.getCode())) {
                                item.isMain = Boolean.TRUE;
                                found = true;
                            }
                        }

                        // With no match, the first merged entry becomes main; in the example,
                        // selected code X makes A the main one. The merged list must be non-empty
                        // here, because get(0) is read without a size check.
                        if (!found) {
                            ((ActivitiesModel) newItems.get(0)).isMain = Boolean.TRUE;
                        }

                        // The list is published under fragment-result key ADD_ACTIVITY, bundle key
                        // newActivities, before the back stack is popped. A listener registered
                        // for that key receives it.
                        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair("newActivities", newItems));
                        androidx.fragment.app.FragmentKt.setFragmentResult(fragment, "ADD_ACTIVITY", bundle);

                        NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                        navController.popBackStack();
                    }
                    return;
                }
                if (state instanceof ValidationState.ValidationFail) {
                    List<ActivitiesModel> activities = ((ValidationState.ValidationFail) state).getActivities();
                    if (activities != null) {
                        // A failed validation keeps the user on the screen and passes only the
                        // rejected activities to showInvalidActivities.
                        fragment.showInvalidActivities(activities);
                    }
                }
                return;
            }
            case 9: {
                // Drives the contract screen: it loads the contract page, navigates on signing or
                // success, and reports loading and errors.
                ContractFragment fragment = (ContractFragment) owner;
                ContractState state = (ContractState) result;

                int defaultId = ContractFragment.DEFAULT_VALUE;

                fragment.getClass();

                if (state instanceof ContractState.Cancelled) {
                    // On Cancelled, the contract page is loaded into the web view with the stored
                    // access token sent as a Bearer Authorization header. The URL is the
                    // uposBaseUrl property, then the contract page path, then requestId; for a
                    // base B and requestId 42 it ends in contract.html?id=42.
                    UserToken token = PaymentPathProvider.getToken();
                    String tokenString = token != null ? token.getAccessToken() : null;

                    Map headers = Collections.singletonMap(
                            "Authorization",
                            "Bearer " + tokenString
                    );
                    Intrinsics.checkNotNullExpressionValue(headers, "singletonMap(pair.first, pair.second)");

                    StringBuilder builder = new StringBuilder();

                    // properties must be set on the fragment before this state arrives. If it is
                    // null, UninitializedPropertyAccessException is thrown and nothing loads.
                    Properties properties = fragment.getProperties();
                    if (properties == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("properties");
                        throw null;
                    }

                    String url = builder
                            .append(properties.getProperty("uposBaseUrl"))
                            .append("file/contract.html?id=")
                            .toString();

                    FragmentContractBinding binding = (FragmentContractBinding) fragment.getBinding();
                    String fullUrl = new StringBuilder(url)
                            .append(fragment.requestId)
                            .toString();

                    binding.contractWebView.loadUrl(fullUrl, headers);
                } else if (state instanceof ContractState.Dismissed) {
                    android.widget.Toast.makeText(fragment.requireContext(), fragment.getString(R.string.file_downloaded), android.widget.Toast.LENGTH_SHORT).show();
                } else if (state instanceof ContractState.Success) {
                    app.navigation.NavigationUtils.popBackStack(androidx.navigation.fragment.FragmentKt.findNavController(fragment), R.id.objectCodeFragment, true);
                } else if (state instanceof ContractState.SignContactSuccess) {
                    ContractState.SignContactSuccess s = (ContractState.SignContactSuccess) state;
                    // Navigating to the signing screen needs both key and verificationCode
                    // non-empty; otherwise the state is ignored. userName is copied from this
                    // screen's arguments, so it may be null, and isFromContract is always TRUE on
                    // this path.
                    if (s.key != null && s.key.length() != 0 && s.verificationCode != null && s.verificationCode.length() != 0) {
                        String userName = fragment.getArguments() != null ? fragment.getArguments().getString("userName") : null;
                        NavController navController2 = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                        Bundle bundle = androidx.core.os.BundleKt.bundleOf(
                                new Pair("key", s.key),
                                new Pair("verificationCode", s.verificationCode),
                                new Pair("isFromContract", Boolean.TRUE),
                                new Pair("userName", userName)
                        );
                        navController2.navigate(R.id.action_contractFragment_to_signContractFragment, bundle, null);
                    }
                } else if (state instanceof ContractState.Loading) {
                    fragment.setProgressVisible(((ContractState.Loading) state).isLoading());
                } else if (state instanceof ContractState.Error) {
                    fragment.handleErrorResponse(((ContractState.Error) state).getErrorModel(), null);
                }
                return;
            }
            case 11: {
                // Loading toggles the helper dialog: it is shown while loading and cancelled
                // otherwise. A null helper skips both steps.
                ImageViewerFragment fragment = (ImageViewerFragment) owner;
                ViewerState state = (ViewerState) result;
                int defaultId = ImageViewerFragment.DEFAULT_FLAGS;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                if (state instanceof ViewerState.Loading) {
                    if (((ViewerState.Loading) state).isLoading()) {
                        Dialog dialog = fragment.getHelper();
                        if (dialog != null) {
                            dialog.show();
                        }
                    } else {
                        Dialog dialog = fragment.getHelper();
                        if (dialog != null) {
                            dialog.cancel();
                        }
                    }

                    return;
                }
                if (state instanceof ViewerState.Hidden) {
                    android.widget.Toast.makeText(fragment.requireContext(), fragment.getString(R.string.file_downloaded), android.widget.Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 12: {
                // Success finishes the hosting activity, which closes every fragment in it instead
                // of popping one screen.
                PelneLinMainFragment fragment = (PelneLinMainFragment) owner;
                PelneLinMainState state = (PelneLinMainState) result;
                int defaultId = PelneLinMainFragment.INITIAL_INDEX;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                if (state instanceof PelneLinMainState.Loading) {
                    fragment.setProgressVisible(((PelneLinMainState.Loading) state).isLoading);
                } else if (state instanceof PelneLinMainState.Error) {
                    fragment.handleErrorResponse(((PelneLinMainState.Error) state).error, null);
                } else if (state instanceof PelneLinMainState.Success) {
                    fragment.requireActivity().finish();
                }
                return;
            }
            case 13: {
                // One view-state object carries loading, error and list together. A single
                // delivery can therefore update progress, show an error and refresh the list in
                // the same call.
                MerchantListFragment2 fragment = (MerchantListFragment2) owner;
                MerchantListViewState state = (MerchantListViewState) result;
                int defaultId = MerchantListFragment2.ZERO;

                fragment.getClass();

                if (state != null) {
                    fragment.setProgressVisible(state.isLoading);

                    ErrorModel error = state.error;
                    if (error != null) {
                        fragment.handleErrorResponse(error, null);
                    }

                    ArrayList<MerchantDTO> merchants = state.merchantListModel;
                    if (merchants != null) {
                        // The merchants are replaced in place, then the first one whose id equals
                        // adapter.getMerchantId() is marked selected. The loop stops at that first
                        // match, so later copies with the same id stay unselected. The filtered
                        // list is then reset to the full list, which drops any filter applied
                        // before.
                        MerchantListAdapter adapter = fragment.adapter();
                        adapter.getMerchants().clear();
                        adapter.getMerchants().addAll(merchants);

                        List list = adapter.getMerchants();
                        MerchantDTO matchedItem = null;
                        for (MerchantDTO item : (Iterable<MerchantDTO>) list) {
                            if (Intrinsics.areEqual(item.getId(), adapter.getMerchantId())) {
                                matchedItem = item;
                                break;
                            }
                        }
                        if (matchedItem != null) {
                            matchedItem.setSelected(true);
                        }

                        adapter.setFilteredList(adapter.getMerchants());
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 14: {
                // The add-merchant form. It turns validation results into field errors or a
                // view-model action, and posts the created merchant to the parent fragment
                // manager.
                AddNewMerchantFragment fragment = (AddNewMerchantFragment) owner;
                AddNewMerchantState state = (AddNewMerchantState) result;
                int defaultId = AddNewMerchantFragment.DEFAULT_FLAG;

                fragment.getClass();

                // A passed validation goes straight back to the view model as an AddNewMerchant
                // action carrying the validated code and name; nothing on screen changes in this
                // step.
                if (state instanceof AddNewMerchantState.ValidationSuccess) {
                    String objectCode = ((AddNewMerchantState.ValidationSuccess) state).objectCode;

                    AddNewMerchantVM viewModel = fragment.getViewModel();
                    String objectName = ((AddNewMerchantState.ValidationSuccess) state).objectName;
                    MerchantAction action = new MerchantAction.AddNewMerchant(objectCode, objectName);
                    viewModel.handleEvent(action);
                } else if (state instanceof AddNewMerchantState.ValidationObjectCodeFail) {
                    // A failed code check shows its message on the code field and sets both the
                    // focused and unfocused stroke width to StatusStyle.dpToPx(1). The name field
                    // is handled the same way in the next branch.
                    int messageResId = ((AddNewMerchantState.ValidationObjectCodeFail) state).messageResId;

                    ((FragmentAddNewMerchantBinding) fragment.getBinding()).objectCodeLayout.setError(fragment.getString(messageResId));

                    FragmentAddNewMerchantBinding binding = (FragmentAddNewMerchantBinding) fragment.getBinding();
                    int strokeWidth = StatusStyle.dpToPx(1);
                    binding.objectCodeLayout.setBoxStrokeWidth(strokeWidth);

                    ((FragmentAddNewMerchantBinding) fragment.getBinding()).objectCodeLayout.setBoxStrokeWidthFocused(StatusStyle.dpToPx(1));
                } else if (state instanceof AddNewMerchantState.ValidationObjectNameFail) {
                    int messageResId = ((AddNewMerchantState.ValidationObjectNameFail) state).messageResId;

                    ((FragmentAddNewMerchantBinding) fragment.getBinding()).objectNameLayout.setError(fragment.getString(messageResId));

                    FragmentAddNewMerchantBinding binding = (FragmentAddNewMerchantBinding) fragment.getBinding();
                    int strokeWidth = StatusStyle.dpToPx(1);
                    binding.objectNameLayout.setBoxStrokeWidth(strokeWidth);

                    ((FragmentAddNewMerchantBinding) fragment.getBinding()).objectNameLayout.setBoxStrokeWidthFocused(StatusStyle.dpToPx(1));
                } else if (state instanceof AddNewMerchantState.Loading) {
                    fragment.setProgressVisible(((AddNewMerchantState.Loading) state).isLoading());
                } else if (state instanceof AddNewMerchantState.Error) {
                    fragment.handleErrorResponse(((AddNewMerchantState.Error) state).getError(), null);
                } else if (state instanceof AddNewMerchantState.AddNewMerchantSuccess) {
                    // The new merchant is posted to the parent fragment manager under requestKey,
                    // bundle key bundleKey. A null merchant posts nothing, and this fragment does
                    // not navigate here.
                    MerchantDTO merchant = ((AddNewMerchantState.AddNewMerchantSuccess) state).merchant;
                    if (merchant != null) {
                        FragmentManager fragmentManager = fragment.getParentFragmentManager();

                        Bundle bundle = androidx.core.os.BundleKt.bundleOf(
                                new Pair("bundleKey", merchant)
                        );
                        fragmentManager.setFragmentResult("requestKey", bundle);
                    }
                } else if (state instanceof AddNewMerchantState.Idle) {
                }
                return;
            }
            case 15: {
                // The object-code screen. Besides showing data, it opens the contract, signing or
                // tax-code screen depending on which success state arrives.
                ObjectCodeFragment fragment = (ObjectCodeFragment) owner;
                ObjectCodeState state = (ObjectCodeState) result;
                int defaultId = ObjectCodeFragment.DEFAULT_INDEX;

                fragment.getClass();

                String shopName;
                // code is the empty fallback text used when the object code is null.
                String code = "";

                if (state instanceof ObjectCodeState.Loading) {
                    fragment.setProgressVisible(((ObjectCodeState.Loading) state).isLoading());
                    return;
                }
                if (state instanceof ObjectCodeState.ObjectCodeSaveSuccess) {
                    ObjectCodeState.ObjectCodeSaveSuccess saveSuccess = (ObjectCodeState.ObjectCodeSaveSuccess) state;
                    // verificationCodeValue holds the userName argument, not a verification code.
                    // Both navigation paths below pass it on under userName.
                    String key = saveSuccess.key;
                    String verificationCodeValue;
                    if (fragment.getArguments() != null) {
                        verificationCodeValue = fragment.getArguments().getString("userName");
                    } else {
                        verificationCodeValue = null;
                    }
                    // isGoingToContract takes priority over key: when it is set, the contract
                    // screen opens even if key and verificationCode are present.
                    if (saveSuccess.isGoingToContract) {
                        // The held state is replaced with ObjectCodeEmpty before navigating. If
                        // the latest value is delivered again when this observer becomes active on
                        // return, it is no longer this save success and doesn't navigate a second
                        // time.
                        fragment.getViewModel().getMutableState().setValue(ObjectCodeState.ObjectCodeEmpty.INSTANCE);
                        NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                        Bundle bundle = androidx.core.os.BundleKt.bundleOf(
                                new Pair("userName", verificationCodeValue),
                                new Pair("requestId", fragment.objectCode)
                        );
                        navController.navigate(R.id.action_objectCodeFragment_to_contractFragment, bundle, null);
                    } else if (key != null && key.length() != 0) {
                        String verificationCode = saveSuccess.verificationCode;
                        if (verificationCode != null && verificationCode.length() != 0) {
                            fragment.getViewModel().getMutableState().setValue(ObjectCodeState.ObjectCodeEmpty.INSTANCE);
                            NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                            Bundle bundle = androidx.core.os.BundleKt.bundleOf(
                                    new Pair("key", key),
                                    new Pair("verificationCode", verificationCode),
                                    new Pair("userName", verificationCodeValue)
                            );
                            navController.navigate(R.id.action_objectCodeFragment_to_signContractFragment, bundle, null);
                        }
                    }
                    return;
                }
                // The view model's own load publishes the code first, shown with the lists it
                // holds, then the object's files, which fill the two lists.
                if (state instanceof ObjectCodeState.ObjectCodeDataSuccess) {
                    // Example: ObjectCodeDataSuccess carrying code C becomes
                    // ObjectCodeDataResult(C, contracts, images), with both lists taken from the
                    // view model. It fails the ContractsFilesFetched test and is rendered by the
                    // ObjectCodeDataResult branch below.
                    state = new ObjectCodeState.ObjectCodeDataResult(((ObjectCodeState.ObjectCodeDataSuccess) state).getObjectCode(), fragment.getViewModel().getContracts(), fragment.getViewModel().getImages());
                }
                if (state instanceof ObjectCodeState.ContractsFilesFetched) {
                    // Files fetched later only fill the two file lists and stop the progress; the
                    // text fields stay as they are.
                    fragment.setProgressVisible(false);
                    ((FragmentObjectCodeBinding) fragment.getBinding()).imagesObject.setFilesList(((ObjectCodeState.ContractsFilesFetched) state).getImages());
                    ((FragmentObjectCodeBinding) fragment.getBinding()).filesObject.setFilesList(((ObjectCodeState.ContractsFilesFetched) state).getContracts());
                    return;
                }
                if (state instanceof ObjectCodeState.ObjectCodeDataResult) {
                    ObjectCodeState.ObjectCodeDataResult dataResult = (ObjectCodeState.ObjectCodeDataResult) state;
                    // objectCode stores the request id, not the code. It is later sent as
                    // requestId when the contract screen opens.
                    fragment.objectCode = dataResult.objectCode != null
                            ? dataResult.objectCode.getRequestId()
                            : null;
                    FragmentObjectCodeBinding binding = (FragmentObjectCodeBinding) fragment.getBinding();
                    shopName = dataResult.objectCode != null
                            ? dataResult.objectCode.getShopName()
                            : null;
                    binding.inputShopName.setText(shopName != null ? shopName : "");
                    shopName = dataResult.objectCode != null
                            ? dataResult.objectCode.getCode()
                            : null;
                    // fragment.shopName receives the object code from getCode(); the shop name
                    // itself only goes to inputShopName. objectCodeInputItem then shows that code, or "" when
                    // it is null.
                    fragment.shopName = shopName;
                    FragmentObjectCodeBinding binding2 = (FragmentObjectCodeBinding) fragment.getBinding();
                    if (fragment.shopName != null) {
                        shopName = fragment.shopName;
                    } else {
                        shopName = code;
                    }
                    binding2.objectCodeInputItem.setText(shopName);
                    ((FragmentObjectCodeBinding) fragment.getBinding()).imagesObject.setFilesList(dataResult.objectImages);
                    ((FragmentObjectCodeBinding) fragment.getBinding()).filesObject.setFilesList(dataResult.objectDocs);
                    return;
                }
                // A passed validation opens a two-button ChoiceDialog in the child fragment
                // manager. Both actions get the validated code and shop name; the left button is
                // labelled sign_sign and the right show_contract.
                if (state instanceof ObjectCodeState.ValidationSuccess) {
                    ObjectCodeState.ValidationSuccess validationSuccess = (ObjectCodeState.ValidationSuccess) state;
                    String code2 = validationSuccess.code;
                    String title = fragment.getString(R.string.last_step);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.last_step)");
                    String message = fragment.getString(R.string.confirm_contract_sign);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.confirm_contract_sign)");
                    String leftButtonText = fragment.getString(R.string.sign_sign);
                    String rightButtonText = fragment.getString(R.string.show_contract);
                    SubmitCodeAction onLeftClick = new SubmitCodeAction(fragment, code2, validationSuccess.shopName);
                    SubmitCodeAndExitAction onRightClick = new SubmitCodeAndExitAction(fragment, code2, validationSuccess.shopName);
                    BaseWrapDialogFragment<DialogSelectBinding> dialog = new ChoiceDialog(title, message, leftButtonText, rightButtonText, onLeftClick, onRightClick);
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
                    dialog.showDialog(fragmentManager);
                    return;
                }
                if (state instanceof ObjectCodeState.ValidationError) {
                    // Both field errors are applied at once. In this binding the shop name field
                    // is inputShopNameLayout and the code field is objectCodeInputLayout.
                    TextInputLayout shopNameLayout = ((FragmentObjectCodeBinding) fragment.getBinding()).inputShopNameLayout;
                    Intrinsics.checkNotNullExpressionValue(shopNameLayout, "binding.inputShopNameLayout");
                    fragment.showInputError(shopNameLayout, ((ObjectCodeState.ValidationError) state).shopNameMessageResId);
                    TextInputLayout codeLayout = ((FragmentObjectCodeBinding) fragment.getBinding()).objectCodeInputLayout;
                    Intrinsics.checkNotNullExpressionValue(codeLayout, "binding.objectCodeInputLayout");
                    fragment.showInputError(codeLayout, ((ObjectCodeState.ValidationError) state).codeMessageResId);
                    return;
                }
                if (state instanceof ObjectCodeState.Error) {
                    fragment.handleErrorResponse(((ObjectCodeState.Error) state).getError(), null);
                    return;
                }
                if (state instanceof ObjectCodeState.ObjectCodeIdle) {
                    app.navigation.NavigationUtils.popBackStack(androidx.navigation.fragment.FragmentKt.findNavController(fragment), R.id.activityCodeFragment, true);
                    return;
                }
                if (state instanceof ObjectCodeState.OnTaxCodeSuccess) {
                    ObjectCodeState.OnTaxCodeSuccess taxCodeSuccess = (ObjectCodeState.OnTaxCodeSuccess) state;
                    // key and verificationCode are read without null checks, so this state must
                    // carry non-null strings; empty ones leave the screen in place. As on the save
                    // paths, the state is reset to ObjectCodeEmpty before LorveBexFragment opens.
                    String key = taxCodeSuccess.key;
                    if ((key.length() > 0)) {
                        String verificationCodeFinal = taxCodeSuccess.verificationCode;
                        if ((verificationCodeFinal.length() > 0)) {
                            fragment.getViewModel().getMutableState().setValue(ObjectCodeState.ObjectCodeEmpty.INSTANCE);
                            NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                            Bundle bundle = androidx.core.os.BundleKt.bundleOf(
                                    new Pair("key", key),
                                    new Pair("verificationCode", verificationCodeFinal)
                            );
                            navController.navigate(R.id.action_objectCodeFragment_to_LorveBexFragment, bundle, null);
                        }
                    }
                    return;
                }
                // ObjectCodeInitial is used here only to show the download toast.
                if (state instanceof ObjectCodeState.ObjectCodeInitial) {
                    android.widget.Toast.makeText(fragment.requireContext(), fragment.getString(R.string.file_downloaded), android.widget.Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 16: {
                // Read-only object screen. Its state type comes from app.pelnelin.objectcode and
                // shares simple names with the type used by kind 15.
                StaticObjectCodeFragment fragment = (StaticObjectCodeFragment) owner;
                app.pelnelin.objectcode.ObjectCodeState state = (app.pelnelin.objectcode.ObjectCodeState) result;
                int defaultId = StaticObjectCodeFragment.DEFAULT_INDEX;

                fragment.getClass();

                String code = "";

                if (state instanceof app.pelnelin.objectcode.ObjectCodeState.Loading) {
                    fragment.setProgressVisible(((app.pelnelin.objectcode.ObjectCodeState.Loading) state).isLoading());
                    return;
                }
                if (state instanceof app.pelnelin.objectcode.ObjectCodeState.DataLoaded) {
                    app.pelnelin.objectcode.ObjectCodeState.DataLoaded dataLoaded = (app.pelnelin.objectcode.ObjectCodeState.DataLoaded) state;
                    List objectImages = dataLoaded.objectImages;
                    List objectDocs = dataLoaded.objectDocs;
                    String shopName;
                    ((FragmentStaticObjectCodeBinding) fragment.getBinding()).labelShopName.setText(dataLoaded.shopName != null ? dataLoaded.shopName : code);
                    FragmentStaticObjectCodeBinding binding = (FragmentStaticObjectCodeBinding) fragment.getBinding();
                    // A null shop name or object code falls back to the empty string, so neither
                    // label keeps text from an earlier state.
                    if (dataLoaded.objectCode != null) {
                        shopName = dataLoaded.objectCode;
                    } else {
                        shopName = code;
                    }
                    binding.labelStaticCode.setText(shopName);
                    ((FragmentStaticObjectCodeBinding) fragment.getBinding()).imagesStaticObject.setFilesList(objectImages);
                    ((FragmentStaticObjectCodeBinding) fragment.getBinding()).contractsStaticObject.setFilesList(objectDocs);
                    return;
                }
                if (state instanceof app.pelnelin.objectcode.ObjectCodeState.Error) {
                    fragment.handleErrorResponse(((app.pelnelin.objectcode.ObjectCodeState.Error) state).getError(), null);
                    return;
                }
                if (state instanceof app.pelnelin.objectcode.ObjectCodeState.Dismissed) {
                    android.widget.Toast.makeText(fragment.requireContext(), fragment.getString(R.string.file_downloaded), android.widget.Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 17: {
                StaticPersonalInfoFragment fragment = (StaticPersonalInfoFragment) owner;
                PersonalInfoState state = (PersonalInfoState) result;
                int defaultId = StaticPersonalInfoFragment.DEFAULT_FLAG;

                fragment.getClass();

                if (state instanceof PersonalInfoState.Success) {
                    PersonalInfoModel infoModel = ((PersonalInfoState.Success) state).personalInfo;
                    // status drives the whole badge: text colour, background, dot and label all
                    // come from StatusStyle lookups on the same string. The text colour reuses the
                    // dot colour resource.
                    String status = infoModel.status;

                    StatusView statusView = ((FragmentStaticPersonalInfoBinding) fragment.getBinding()).staticInfoStatus;
                    Intrinsics.checkNotNullExpressionValue(statusView, "binding.staticInfoStatus");

                    int style = StatusStyle.dotColorRes(status);
                    StatusStyle.setTextColorRes(statusView, style);

                    ((FragmentStaticPersonalInfoBinding) fragment.getBinding()).staticInfoStatus.setBackgroundColorRes(StatusStyle.backgroundColorRes(status));
                    ((FragmentStaticPersonalInfoBinding) fragment.getBinding()).staticInfoStatus.setDotColorRes(StatusStyle.dotColorRes(status));
                    ((FragmentStaticPersonalInfoBinding) fragment.getBinding()).staticInfoStatus.setText(StatusStyle.statusTextRes(status));

                    View statusContainer = ((FragmentStaticPersonalInfoBinding) fragment.getBinding()).staticInfoStatus;
                    Intrinsics.checkNotNullExpressionValue(statusContainer, "binding.staticInfoStatus");
                    // Worked values: a non-empty status gives 0 ^ 1 = 1, so VISIBLE (0). A null or
                    // empty status gives 1 ^ 1 = 0, so GONE (8).
                    statusContainer.setVisibility(((status != null && status.length() != 0 ? 0 : 1) ^ 1) != 0 ? 0 : 8);

                    // The account card is display-only here, so its clicks are turned off. Each
                    // field has its own fallback when the account or the value is missing: the
                    // account_type string for the name, a fixed zero amount for the amount, and
                    // account_number_full for the number.
                    AccountInfo accountInfo = infoModel.account;
                    ((FragmentStaticPersonalInfoBinding) fragment.getBinding()).accountCard.cardView.setClickable(false);

                    TextView tvName = ((FragmentStaticPersonalInfoBinding) fragment.getBinding()).accountCard.accountNameText;
                    String accountName;
                    if (accountInfo == null || (accountName = accountInfo.getAccountName()) == null) {
                        accountName = fragment.getString(R.string.account_type);
                    }
                    tvName.setText(accountName);

                    TextView tvAmount = ((FragmentStaticPersonalInfoBinding) fragment.getBinding()).accountCard.amountText;
                    String amount;
                    if (accountInfo == null || (amount = accountInfo.getAmountString()) == null) {
                        amount = "0.00 AZN";
                    }
                    tvAmount.setText(amount);

                    TextView tvAccountNumber = ((FragmentStaticPersonalInfoBinding) fragment.getBinding()).accountCard.accountNumberText;
                    String accountNumber;
                    if (accountInfo == null || (accountNumber = accountInfo.getModifiedAccountId()) == null) {
                        accountNumber = fragment.getString(R.string.account_number_full);
                    }
                    tvAccountNumber.setText(accountNumber);

                    // Contact rows are added only for non-null, non-empty values, in the order
                    // mail, phone, webpage, social pages. A model with all four empty leaves the
                    // list empty.
                    ArrayList<TitleValueModel> list2 = new ArrayList<>();
                    if ((infoModel.contactPersonMail == null || infoModel.contactPersonMail.length() == 0 ? 1 : 0) != 0) {
                    } else {
                        list2.add(new TitleValueModel(fragment.getString(R.string.contact_person_mail), infoModel.contactPersonMail));
                    }

                    if ((infoModel.contactPersonPhone == null || infoModel.contactPersonPhone.length() == 0 ? 1 : 0) != 0) {
                    } else {
                        list2.add(new TitleValueModel(fragment.getString(R.string.contact_person_phone), infoModel.contactPersonPhone));
                    }

                    if ((infoModel.webpage == null || infoModel.webpage.length() == 0 ? 1 : 0) != 0) {
                    } else {
                        list2.add(new TitleValueModel(fragment.getString(R.string.webpage), infoModel.webpage));
                    }

                    if ((infoModel.socialNetworkPages == null || infoModel.socialNetworkPages.length() == 0 ? 1 : 0) != 0) {
                    } else {
                        list2.add(new TitleValueModel(fragment.getString(R.string.social_network_pages), infoModel.socialNetworkPages));
                    }
                    ((FragmentStaticPersonalInfoBinding) fragment.getBinding()).contactInfoList.setDataList(list2);

                    // The request row is set only when requestId is non-null; otherwise
                    // requestInfoList keeps what it showed before.
                    if (infoModel.requestId != null) {
                        List list = kotlin.collections.CollectionsKt.listOf(
                                new TitleValueModel(fragment.getString(R.string.request_id), infoModel.requestId)
                        );
                        ((FragmentStaticPersonalInfoBinding) fragment.getBinding()).requestInfoList.setDataList(list);
                    }

                    // Object rows check only for null, so an empty string still makes a row with a
                    // blank value, unlike the contact rows above.
                    ArrayList<TitleValueModel> list3 = new ArrayList<>();
                    if (infoModel.objectName != null) {
                        list3.add(new TitleValueModel(fragment.getString(R.string.name_of_object), infoModel.objectName));
                    }
                    if (infoModel.companyName != null) {
                        list3.add(new TitleValueModel(fragment.getString(R.string.company_name), infoModel.companyName));
                    }
                    if (infoModel.taxId != null) {
                        list3.add(new TitleValueModel(fragment.getString(R.string.tax_id), infoModel.taxId));
                    }
                    if (infoModel.contactPersonName != null) {
                        list3.add(new TitleValueModel(fragment.getString(R.string.contact_person_name), infoModel.contactPersonName));
                    }
                    ((FragmentStaticPersonalInfoBinding) fragment.getBinding()).objectInfoList.setDataList(list3);
                    return;
                }

                if (state instanceof PersonalInfoState.Loading) {
                    fragment.setProgressVisible(((PersonalInfoState.Loading) state).isLoading());
                    return;
                }
                if (state instanceof PersonalInfoState.Error) {
                    fragment.handleErrorResponse(((PersonalInfoState.Error) state).getError(), null);
                }
                return;
            }
            case 18: {
                // Like kind 13, one view-state object carries loading, error and data, and each
                // part is applied independently.
                RequestListFragment fragment = (RequestListFragment) owner;
                RequestsViewState state = (RequestsViewState) result;

                int defaultId = RequestListFragment.DEFAULT_VALUE;

                fragment.getClass();

                if (state != null) {
                    fragment.setProgressVisible(state.isLoading);

                    ErrorModel error = state.error;
                    if (error != null) {
                        fragment.handleErrorResponse(error, null);
                    }

                    RequestListModel requestListModel = state.requestModel;

                    if (requestListModel != null) {
                        View view = ((FragmentRequestListBinding) fragment.getBinding()).activateServiceBtn;
                        Intrinsics.checkNotNullExpressionValue(view, "binding.activateServiceBtn");
                        // The activate button is shown or hidden only when the list model is
                        // present. A state without a model leaves its visibility unchanged.
                        view.setVisibility(requestListModel.showActivateButton ? 0 : 8);
                    }

                    if (requestListModel != null) {
                        List<RequestModel> requests = requestListModel.requests;
                        if (requests != null) {
                            RequestListAdapter adapter = fragment.adapter();
                            adapter.items.clear();
                            adapter.items.addAll(requests);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // Each non-null state attaches a new DispatchClickListener of kind 10 holding
                    // this fragment, which replaces the previous click listener.
                    DispatchClickListener listener = new DispatchClickListener(10, fragment);
                    ((FragmentRequestListBinding) fragment.getBinding()).activateServiceBtn.setOnClickListener(listener);
                }
                return;
            }
            case 19: {
                // Holds the expired-transaction message resource that the Fail mapping below uses.
                int defaultId = R.string.asan_expire_message;

                SignContractFragment fragment = (SignContractFragment) owner;
                UiState state = (UiState) result;

                int defaultId2 = SignContractFragment.DEFAULT_VALUE;

                fragment.getClass();

                String message;

                if (state instanceof UiState.Loading) {
                    View progressContainer = ((FragmentAsanPin2Binding) fragment.getBinding()).progressContainer;
                    Intrinsics.checkNotNullExpressionValue(progressContainer, "binding.progressBarContainer");
                    progressContainer.setVisibility(((UiState.Loading) state).isLoading ? 0 : 8);
                } else if (state instanceof UiState.Error) {
                    // Errors go on with a NavigateUpAction built on this fragment, while most
                    // branches in this method pass null.
                    fragment.handleErrorResponse(((UiState.Error) state).errorModel, new NavigateUpAction(fragment));
                } else if (state instanceof UiState.Success) {
                    String userName = null;
                    if (fragment.getArguments() != null) {
                        userName = fragment.getArguments().getString("userName");
                    }

                    // The options pop everything up to and including tap_to_phone_navigation
                    // before dashboardFragment opens, so going back from the dashboard doesn't
                    // re-enter this flow. userName and showDeviceDialog TRUE are passed as
                    // arguments.
                    androidx.navigation.NavOptions navOptions = new androidx.navigation.NavOptions.Builder()
                            .setLaunchSingleTop(false)
                            .setPopUpTo(R.id.tap_to_phone_navigation, true)
                            .build();

                    NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(fragment);

                    Bundle args = androidx.core.os.BundleKt.bundleOf(
                            new Pair("userName", userName),
                            new Pair("showDeviceDialog", Boolean.TRUE)
                    );

                    navController.navigate(R.id.dashboardFragment, args, navOptions);
                } else if (state instanceof UiState.Fail) {
                    String failStatus = ((UiState.Fail) state).failStatus;
                    int description;

                    // Fail status mapping: EXPIRED_TRANSACTION shows the expiry message and
                    // USER_CANCEL the cancelled message. Any other value, including null, shows
                    // the generic error message.
                    if (Intrinsics.areEqual(failStatus, "EXPIRED_TRANSACTION")) {
                        description = defaultId;
                    } else if (Intrinsics.areEqual(failStatus, "USER_CANCEL")) {
                        description = R.string.asan_canceled;
                    } else {
                        description = R.string.asan_other_error_message;
                    }

                    String title = fragment.getString(R.string.attention);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.attention)");

                    message = fragment.getString(description);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(description)");

                    boolean isErrorDialogShown;

                    // A dialog that is already showing is left alone, so repeated Fail states
                    // don't stack dialogs. A dismissed dialog is replaced by a new one.
                    Dialog shownDialog = fragment.errorDialog;
                    isErrorDialogShown = shownDialog != null && shownDialog.isShowing();

                    if (!isErrorDialogShown) {
                        MessageDialog dialog = fragment.prepareDialog(title, message);
                        fragment.errorDialog = dialog;
                        dialog.cancelable = false;

                        String okText = fragment.getString(R.string.dialog_ok);

                        // The OK button gets a dispatcher of kind 4, which onInput doesn't list.
                        // Pressing it therefore runs onInput's default branch with this fragment
                        // as owner.
                        CallbackDispatcher listener = new CallbackDispatcher(4, fragment);

                        dialog.leftButtonText = okText;
                        dialog.inputListener = listener;

                        Dialog dialogToShow = fragment.errorDialog;
                        if (dialogToShow != null) {
                            dialogToShow.show();
                        }
                    }
                } else {
                    // Idle pops this screen off the back stack.
                    if (state instanceof UiState.Idle) {
                        NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                        navController.popBackStack();
                    }
                }
                return;
            }
            case 20: {
                // Uses the same UiState as kind 19, but on success returns a tax code to the
                // caller instead of navigating forward.
                LorveBexFragment fragment = (LorveBexFragment) owner;
                UiState state = (UiState) result;

                int defaultId = LorveBexFragment.DEFAULT_VALUE;

                fragment.getClass();

                if (state instanceof UiState.Loading) {
                    boolean isLoading = ((UiState.Loading) state).isLoading;
                    View progressContainer = ((FragmentAsanPin2Binding) fragment.getBinding()).progressContainer;

                    Intrinsics.checkNotNullExpressionValue(progressContainer, "binding.progressBarContainer");

                    progressContainer.setVisibility(isLoading ? 0 : 8);
                } else if (state instanceof UiState.Error) {
                    ErrorModel errorModel = ((UiState.Error) state).errorModel;

                    // Errors get a LorveBexFragmentLambda on this fragment as their follow-up
                    // action.
                    fragment.handleErrorResponse(errorModel, new LorveBexFragmentLambda(fragment));
                } else if (state instanceof UiState.Success) {
                    String taxCode = ((UiState.Success) state).code;

                    // The tax code goes back under result key "lorveBexResult" in bundle key
                    // "taxCode" before this screen is popped.
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair("taxCode", taxCode));
                    androidx.fragment.app.FragmentKt.setFragmentResult(fragment, "lorveBexResult", bundle);

                    NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                    navController.popBackStack();
                } else if (state instanceof UiState.Fail) {
                    // Uses the same three-way status mapping as kind 19, but shows it through
                    // showErrorMessage without the single-dialog guard.
                    String failStatus = ((UiState.Fail) state).failStatus;
                    if (Intrinsics.areEqual(failStatus, "EXPIRED_TRANSACTION")) {
                        fragment.showErrorMessage(R.string.asan_expire_message);
                    } else if (Intrinsics.areEqual(failStatus, "USER_CANCEL")) {
                        fragment.showErrorMessage(R.string.asan_canceled);
                    } else {
                        fragment.showErrorMessage(R.string.asan_other_error_message);
                    }
                }
                return;
            }
            case 21: {
                // The user list. It shares the FragmentRequestListBinding layout with kind 18 and
                // reuses its activate button for creating users.
                UserListFragment fragment = (UserListFragment) owner;
                UserViewState state = (UserViewState) result;

                int defaultId = UserListFragment.DEFAULT_INDEX;

                fragment.getClass();

                if (state != null) {
                    fragment.setProgressVisible(state.isLoading);

                    ErrorModel error = state.error;
                    if (error != null) {
                        fragment.handleErrorResponse(error, null);
                    }

                    GetUserListResponse userList = state.userListModel;
                    if (userList != null) {
                        // Users are replaced only when deviceResponse is non-null, but the button
                        // below is shown whenever the user list model exists.
                        ArrayList<UserDTO> deviceResponse = userList.getDeviceResponse();
                        if (deviceResponse != null) {
                            UserListAdapter adapter = fragment.adapter();
                            adapter.users.clear();
                            adapter.users.addAll(deviceResponse);
                            adapter.notifyDataSetChanged();
                        }

                        View view = ((FragmentRequestListBinding) fragment.getBinding()).activateServiceBtn;
                        Intrinsics.checkNotNullExpressionValue(view, "binding.activateServiceBtn");
                        // The button is enabled only when createNewUserAvailable is exactly TRUE.
                        // Null and FALSE both disable it while it stays visible.
                        view.setVisibility(0);

                        ((FragmentRequestListBinding) fragment.getBinding()).activateServiceBtn.setEnabled(
                                Intrinsics.areEqual(userList.getCreateNewUserAvailable(), Boolean.TRUE)
                        );
                    }
                }
                return;
            }
            case 22: {
                // The account picker reads a Resource response and fills a list of accounts.
                AccountPickerActivity activity = (AccountPickerActivity) owner;
                Resource response = (Resource) result;

                activity.getClass();

                // ResultStatus.ordinal maps the response status to a number. Here 0 leads to the
                // data path, 1 to the error path and 2 to the progress path; any other value ends
                // the call.
                int status = ResultStatus.ordinal(response.status);

                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            activity.showProgress();

                            return;
                        }

                        return;
                    }

                    activity.hideProgress();
                    activity.showErrorResponse(response.error);

                    return;
                }

                activity.hideProgress();

                // Accounts are appended to activity.accounts without clearing it, so whatever the
                // list already held is kept.
                ArrayList arrayList = activity.accounts;
                boolean empty;

                Object data = response.data;
                if (data != null) {
                    // data is cast to CommonListObject. Null or empty content adds nothing, and
                    // the list-or-empty choice below still runs.
                    CommonListObject commonList = (CommonListObject) data;

                    Collection content = commonList.getContent();
                    if (content != null) {
                        empty = true;

                        if (!content.isEmpty()) {
                            empty = false;
                        }
                    } else {
                        empty = true;
                    }

                    if (!empty) {
                        arrayList.addAll(commonList.getContent());
                    }
                }

                // pickerType is 1 when the activity must return data and 2 otherwise. It is passed
                // to the new AccountPickerAdapter.
                int pickerType = activity.mustReturnData ? 1 : 2;

                // A non-empty list builds a new adapter each time and shows the recycler; an empty
                // list shows txtEmpty instead. binding must be set before a success arrives, or
                // UninitializedPropertyAccessException is thrown.
                if (arrayList.size() > 0) {
                    PickerLayoutBinding commonLayoutBinding = activity.binding;
                    if (commonLayoutBinding != null) {
                        RecyclerView recyclerView = (RecyclerView) commonLayoutBinding.recyclerView;
                        ItemClickListener itemClickListener = activity.itemClickListener;

                        AccountPickerAdapter adapter = new AccountPickerAdapter(
                                arrayList,
                                itemClickListener,
                                pickerType,
                                null
                        );

                        recyclerView.setAdapter(adapter);

                        commonLayoutBinding = activity.binding;
                        if (commonLayoutBinding != null) {
                            ((RecyclerView) commonLayoutBinding.recyclerView).setVisibility(0);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    PickerLayoutBinding commonLayoutBinding = activity.binding;
                    if (commonLayoutBinding != null) {
                        ((TextView) commonLayoutBinding.txtEmpty).setVisibility(0);
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                return;
            }
            case 23: {
                // Statement sharing. On success, the address typed into emailInput is read back to
                // build the confirmation message.
                ShareStatementFragment fragment = (ShareStatementFragment) owner;
                Resource response = (Resource) result;

                int defaultId = ShareStatementFragment.DEFAULT_VALUE;

                fragment.getClass();

                // Uses the same ordinal paths as kind 22. Progress goes through
                // showProgressDialog, and errors go to handleErrorResponse with no follow-up
                // action.
                int status = ResultStatus.ordinal(response.status);

                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            fragment.showProgressDialog();
                        }
                    } else {
                        fragment.hideProgressDialog();
                        fragment.handleErrorResponse(response.error, null);
                    }
                } else {
                    fragment.hideProgressDialog();

                    databinding.FragmentAccountShareBinding binding = fragment.binding;
                    // checkNotNull throws if the binding is gone, so a success must arrive while
                    // the view exists.
                    Intrinsics.checkNotNull(binding);

                    String email = ((EditText) binding.emailInput).getText().toString();

                    String title = fragment.getString(R.string.payment_status_success_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.payment_status_success_title)");

                    String message = fragment.getString(R.string.share_statement_success, email);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.share_statement_success, email)");

                    // The success alert uses a BackPressHandler built on this fragment as its
                    // callback.
                    BaseDialogFragment.showAlertDialog(
                            fragment,
                            title,
                            message,
                            new BackPressHandler(fragment),
                            124
                    );
                }
                return;
            }
            case 24: {
                // Unlike the other Resource branches, ordinal 2 does nothing here; hiding progress
                // is left to the later paths.
                AsanAuthActivity activity = (AsanAuthActivity) owner;
                Resource response = (Resource) result;

                activity.getClass();

                int status = ResultStatus.ordinal(response.status);

                if (status != 0) {
                    if (status != 1) {
                        return;
                    }

                    activity.hideProgress();
                    activity.showErrorResponse(response.error);

                    return;
                }

                Object data = response.data;
                // A success with no data only hides progress.
                if (data == null) {
                    activity.hideProgress();

                    return;
                }

                AsanAuthResult authResult = (AsanAuthResult) data;
                Collection certificates = authResult.getCerts();

                boolean empty;

                if (certificates != null) {
                    empty = true;

                    if (!certificates.isEmpty()) {
                        empty = false;
                    }
                } else {
                    empty = true;
                }

                // No certificates means the sign-in did not complete. A status message then picks
                // a dialog or a new check; with no message, only progress is hidden.
                if (empty) {
                    if (authResult.getStatusMessage() != null) {
                        String message;

                        String statusMessage = authResult.getStatusMessage();
                        // This null check matters because a Java switch on a null String throws
                        // NullPointerException.
                        if (statusMessage != null) {
                            switch (statusMessage) {
                                case "EXPIRED_TRANSACTION":
                                    message = activity.getString(R.string.asan_expire_message);

                                    BaseActivity.showDialogWithCallback(
                                            activity,
                                            activity.getString(R.string.attention),
                                            message,
                                            new AsanAuthFinishHandlerOne(activity)
                                    );

                                    return;
                                case "USER_CANCEL":
                                    message = activity.getString(R.string.asan_canceled);

                                    BaseActivity.showDialogWithCallback(
                                            activity,
                                            activity.getString(R.string.attention),
                                            message,
                                            new AsanAuthFinishHandlerTwo(activity)
                                    );

                                    return;
                                // OUTSTANDING_TRANSACTION shows no dialog. It calls
                                // scheduleExpiryCheck(2_000L) instead and leaves progress as it
                                // is.
                                case "OUTSTANDING_TRANSACTION":
                                    activity.scheduleExpiryCheck(2_000L);

                                    return;
                                default:
                                    break;
                            }
                        }

                        // Any other status text falls out of the switch to the generic error
                        // dialog, whose callback is the third finish handler.
                        message = activity.getString(R.string.asan_other_error_message);

                        BaseActivity.showDialogWithCallback(
                                activity,
                                activity.getString(R.string.attention),
                                message,
                                new AsanAuthFinishHandlerThree(activity)
                        );

                        return;
                    }

                    activity.hideProgress();

                    return;
                }

                // With certificates present, the selector activity starts with the certificate
                // list and the temporary token, and this activity finishes. authResponse and its
                // token must be non-null, or checkNotNull throws before anything starts.
                Intent intent = new Intent(
                        activity,
                        AsanCertificateSelectorActivity.class
                ).putExtra("certificates", authResult.getCerts());

                AuthResponse tokenData = activity.authResponse;

                String token = tokenData != null ? tokenData.getToken() : null;
                Intrinsics.checkNotNull(token);
                intent.putExtra("tempToken", token);

                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 25: {
                // PIN check. The returned token is saved before any navigation, and the activity
                // finishes on every success that carries data.
                PinCodeActivity activity = (PinCodeActivity) owner;
                Resource response = (Resource) result;

                activity.getClass();

                int status = ResultStatus.ordinal(response.status);

                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            activity.showProgress();

                            return;
                        }

                        return;
                    }

                    activity.hideProgress();
                    activity.showErrorResponse(response.error);

                    return;
                }

                activity.hideProgress();

                Object data = response.data;
                if (data == null) {
                    // A success without data hides progress and stays on the screen.
                    return;
                }

                UserToken userToken = (UserToken) data;
                PaymentPathProvider.saveToken(userToken);

                // When the from extra is null or empty, MainActivity is started with
                // notificationBody and notificationId copied from this activity's extras. When
                // from is set, nothing is started and the activity only finishes.
                String pendingRoute = activity.getIntent().getStringExtra("from");

                if (pendingRoute == null || pendingRoute.length() == 0) {
                    Intent intent = new Intent(activity, MainActivity.class);

                    Bundle extras = activity.getIntent().getExtras();
                    intent.putExtra(
                            "notificationBody",
                            extras != null ? extras.getString("notificationBody") : null
                    );

                    extras = activity.getIntent().getExtras();
                    intent.putExtra(
                            "notificationId",
                            extras != null ? extras.getString("notificationId") : null
                    );

                    intent.addFlags(268468224);

                    activity.startActivity(intent);
                }

                activity.finish();

                return;
            }
            case 26: {
                // Welcome screen. It passes deviceId and the string SecureId to the secondary
                // prefs' put, then opens LoginActivity with the access token as tempToken. Unlike
                // kind 25, this activity is not finished here.
                WelcomeActivity activity = (WelcomeActivity) owner;
                Resource response = (Resource) result;

                activity.getClass();

                int status = ResultStatus.ordinal(response.status);

                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            activity.showProgress();

                            return;
                        }

                        return;
                    }

                    activity.hideProgress();
                    activity.showErrorResponse(response.error);

                    return;
                }

                activity.hideProgress();

                Object data = response.data;
                if (data == null) {
                    return;
                }

                UserToken userToken = (UserToken) data;
                String deviceId = userToken.getDeviceId();
                PrefsProvider.getSecondaryPrefs().put(deviceId, "SecureId");

                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("tempToken", userToken.getAccessToken());
                activity.startActivity(intent);

                return;
            }
            case 28: {
                // Payment categories. A non-empty list replaces both categoryItems and the
                // adapter's list. refreshRecyclerViews runs on every success, even with null or
                // empty data.
                CreatePaymentFragment fragment = (CreatePaymentFragment) owner;
                Resource response = (Resource) result;

                fragment.getClass();

                int status = ResultStatus.ordinal(response.status);
                boolean empty;

                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            fragment.showProgressDialog();

                            return;
                        }

                        return;
                    }

                    fragment.hideProgressDialog();
                    fragment.handleErrorResponse(response.error, null);

                    return;
                }

                fragment.hideProgressDialog();

                Object data = response.data;
                if (data != null) {
                    // data is treated first as a Collection and then as a List, so the response
                    // must carry a List here.
                    Collection collection = (Collection) data;

                    if (collection != null) {
                        empty = true;

                        if (!collection.isEmpty()) {
                            empty = false;
                        }
                    } else {
                        empty = true;
                    }

                    if (!empty) {
                        List transactionList = (List) data;
                        fragment.categoryItems = transactionList;

                        CategoryPaymentAdapter adapter = fragment.categoryAdapter;

                        // With a null categoryAdapter, only categoryItems is updated.
                        if (adapter != null && transactionList != null) {
                            ArrayList items = adapter.getCategoryList();
                            items.clear();
                            items.addAll(transactionList);
                            int size = transactionList.size();
                            // The old items were replaced, so the adapter is told that its whole
                            // data set changed.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                fragment.refreshRecyclerViews();

                return;
            }
            default: {
                // Any kind not matched above lands here and is treated as the payment-approval
                // activity. A kind meant for another owner type therefore fails at this cast with
                // ClassCastException.
                PaymentAsanApproveActivity activity = (PaymentAsanApproveActivity) owner;
                Resource response = (Resource) result;

                activity.getClass();

                int status = ResultStatus.ordinal(response.status);

                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            activity.showProgress();

                            return;
                        }

                        return;
                    }

                    activity.hideProgress();
                    activity.showErrorResponse(response.error);

                    return;
                }

                Object data = response.data;
                if (data == null) {
                    activity.hideProgress();

                    return;
                }

                AsanSignResult signResult = (AsanSignResult) data;

                // A null status message only hides progress. SIGNATURE_CREATED sets result -1,
                // which is Activity.RESULT_OK, and finishes.
                if (signResult.getStatusMessage() != null) {
                    String message;

                    String statusMessage = signResult.getStatusMessage();
                    if (statusMessage != null) {
                        switch (statusMessage) {
                            case "SIGNATURE_CREATED":
                                activity.setResult(-1);
                                activity.finish();

                                return;
                            case "EXPIRED_TRANSACTION":
                                message = activity.getString(R.string.asan_expire_message);

                                BaseActivity.showDialogWithCallback(
                                        activity,
                                        activity.getString(R.string.attention),
                                        message,
                                        new ApproveBackHandler(activity)
                                );

                                return;
                            case "USER_CANCEL":
                                message = activity.getString(R.string.asan_canceled);

                                BaseActivity.showDialogWithCallback(
                                        activity,
                                        activity.getString(R.string.attention),
                                        message,
                                        new ApproveBackHandlerTwo(activity)
                                );

                                return;
                            // OUTSTANDING_TRANSACTION calls scheduleExpiryCheck(2_000L) instead of
                            // finishing or showing a dialog.
                            case "OUTSTANDING_TRANSACTION":

                                activity.scheduleExpiryCheck(2_000L);

                                return;
                            default:
                                break;
                        }
                    }

                    // Unknown status texts fall out of the switch to the generic error dialog with
                    // the third back handler.
                    message = activity.getString(R.string.asan_other_error_message);

                    BaseActivity.showDialogWithCallback(
                            activity,
                            activity.getString(R.string.attention),
                            message,
                            new ApproveBackHandlerThree(activity)
                    );

                    return;
                }

                activity.hideProgress();

                return;
            }
        }
    }

    /**
     * The same as onCommitContent, for content that arrives in the app's own ContentInfo wrapper.
     */
    public boolean commitContent(ContentInfo contentInfo, int flags, Bundle contentPreview) {
        // A null wrapper is passed on as null. Otherwise the platform InputContentInfo inside impl
        // is wrapped and handled by onCommitContent.
        return onCommitContent(contentInfo == null ? null : androidx.core.view.inputmethod.InputContentInfoCompat.wrap(contentInfo.impl.getInfo()), flags, contentPreview);
    }

    /**
     * Takes rich content committed by a keyboard into owner, which must be a View, and turns it
     * into a ContentInfoCompat for the view's receive-content path. kind is not used.
     */
    @Override
    public boolean onCommitContent(androidx.core.view.inputmethod.InputContentInfoCompat contentInfo, int flags, Bundle contentPreview) {
        View view = (View) owner;

        int sdk = Build.VERSION.SDK_INT;

        // On API 25 and above, when the grant-read-URI-permission flag is set, permission is
        // requested before the content URI is read. If the request fails, the commit is refused by
        // returning false.
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                contentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);

                return false;
            }

            // The platform object goes into a copy of the preview bundle, so the caller's bundle
            // is left unchanged and receivers can reach the info under the extra key.
            InputContentInfo inputContentInfo = (InputContentInfo) contentInfo.unwrap();

            contentPreview = contentPreview == null
                    ? new Bundle()
                    : new Bundle(contentPreview);

            contentPreview.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }

        // The content URI becomes the single ClipData item, with the description supplying its
        // MIME types.
        ClipData clipData = new ClipData(
                contentInfo.getDescription(),
                new ClipData.Item(contentInfo.getContentUri())
        );

        // The builder picks the SDK 31+ or the older implementation itself; the source is 2.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);

        // The link URI and the preview bundle travel with the content as its link and extras.
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(contentPreview);

        ContentInfoCompat result = ViewCompat.performReceiveContent(view, builder.build());

        // performReceiveContent returns the part the view did not consume, or null when it took
        // everything. So true means the content was fully accepted and false means some was left
        // over.
        return result == null;
    }
}
