/*
 * Handles clicks for many screens through one OnClickListener. The int given at construction picks
 * a switch branch, and that branch casts the Object to the screen, view, dialog or holder type it
 * expects; a wrong pairing fails with ClassCastException at click time. Branches navigate or pop
 * the back stack, dismiss dialogs, post fragment results to the parent FragmentManager, or read
 * input from views and launch a coroutine in a ViewModel's scope. Every branch returns after its
 * single action, and any type outside 0 to 28 runs the default branch.
 */
package activitycode;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.fragment.FragmentKt;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentManager;

import app.account.CardPinOtpFetcherKt;
import app.activity.model.ActivitiesModel;
import app.activitycode.ActivityCheckResult;
import app.activitycode.CheckActivitiesCoroutine;
import app.activitycode.ValidationState;
import addmerchant.ui.AddNewMerchantFragment;
import addmerchant.ui.MerchantAction;
import app.billing.DateInputView;
import app.billing.NumberInputView;
import app.billing.SelectInputView;
import az.unibank.mbanking.corporate.databinding.FragmentAddActivityCodeBinding;
import app.ui.binding.FragmentAddNewMerchantBinding;
import app.ui.binding.ItemBinding;
import app.ui.binding.NotificationItemBinding;
import app.ui.binding.TabsLayoutBinding;
import androidx.fragment.app.DialogFragment;
import app.card.ui.CardListAdapter;
import app.card.ui.VisibilityRunnable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import app.inputfield.InputModel;
import androidx.lifecycle.ViewModelKt;
import app.fragment2.MerchantListAdapter;
import app.fragment2.MerchantListFragment2;
import merchantpicker.MerchantPickerDialog;
import app.payment.create.PaymentOptionsCoroutineKt;
import app.requests.RequestListFragment;
import az.unibank.mbanking.corporate.ui.card.CardDetailsActivity;
import app.loading.CheckSignState;
import kotlin.Pair;
import app.userlist.ui.UserListFragment;
import androidx.core.os.BundleKt;
import androidx.core.view.ViewGroupKt;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.ActivityCodeCheckRequestItem;
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycodestatic.StaticActivityCodeFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.addnewactivitycode.AddActivityCodeFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.addnewactivitycode.AddActivityCodeVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.credentials.CompleteFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.main.PelneLinMainFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.merchant.manual.AddNewMerchantVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcodestatic.StaticObjectCodeFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.onboarding.OnboardTapToPhoneFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfostatic.StaticPersonalInfoFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.contract.SignContractFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.contract.SignContractVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.tax.LorveBexFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail.UserDetailFragment;
import az.unibank.mbanking.corporate.clean.uikit.components.inputwithaddnew.InputWithAddNew;
import az.unibank.mbanking.corporate.data.model.AggregatorResponse;
import az.unibank.mbanking.corporate.data.model.BillingParameters;
import az.unibank.mbanking.corporate.data.model.Card;
import az.unibank.mbanking.corporate.data.model.CardPinChangeRequest;
import az.unibank.mbanking.corporate.data.model.PaymentOptionsResponse;
import az.unibank.mbanking.corporate.data.model.PaymentRequestBody;
import az.unibank.mbanking.corporate.ui.account.AccountPickerActivity;
import az.unibank.mbanking.corporate.ui.account.AccountViewModel;
import az.unibank.mbanking.corporate.ui.auth.AsanAuth2Activity;
import az.unibank.mbanking.corporate.ui.auth.AsanAuthActivity;
import az.unibank.mbanking.corporate.ui.auth.PinCodeActivity;
import az.unibank.mbanking.corporate.ui.auth.WelcomeActivity;
import az.unibank.mbanking.corporate.ui.card.changepin.ChangePinOtpFragment;
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity;
import az.unibank.mbanking.corporate.ui.create.PaymentAsanApproveActivity;
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel;
import az.unibank.mbanking.corporate.ui.create.payment.AggregatorListFragment;
import az.unibank.mbanking.corporate.ui.create.payment.InvoiceServiceSubListFragment;
import az.unibank.mbanking.corporate.ui.create.payment.PaymentActivity;
import az.unibank.mbanking.corporate.ui.create.transfer.BudgetLevelClassificationPickerFragment;
import az.unibank.mbanking.corporate.ui.custom.RadioGroupView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shared click listener; {@code type} selects which screen action runs on {@code target}.
 */
public final class DispatchClickListener implements View.OnClickListener {
        /**
         * Selects the switch branch. Values 0 to 28 have their own case; every other value,
         * including negatives, runs the default branch.
         */
        public final int type;
        /**
         * The object the branch acts on. Its runtime class must match what that branch casts it
         * to; only case 21 tolerates null.
         */
        public final Object target;

        public DispatchClickListener(int type, Object target) {
            this.type = type;
            this.target = target;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            switch (this.type) {
                case 0:
                    StaticActivityCodeFragment staticActivityCodeFragment = (StaticActivityCodeFragment) this.target;
                    // Sends the fragment's request id under the key requestId. Case 9 fills that
                    // same key when it navigates here, so the id travels from personal info to
                    // activity code to object code.
                    FragmentKt.findNavController(staticActivityCodeFragment).navigate(R.id.action_staticActivityCodeFragment_to_staticObjectCodeFragment, BundleKt.bundleOf(new Pair[]{new Pair<>("requestId", staticActivityCodeFragment.getRequestId())}), null);
                    return;
                case 1:
                    AddActivityCodeFragment addActivityCodeFragment = (AddActivityCodeFragment) this.target;
                    List<InputModel> contactList = ((FragmentAddActivityCodeBinding) addActivityCodeFragment.getBinding()).addActivityCodeItems.getContactList();
                    // A null contact list means there is nothing to check, so the click does
                    // nothing and the loading state is never set.
                    if (contactList == null) {
                        return;
                    }
                    // collectionSizeOrDefault presizes the list to the collection's size, or to 10
                    // for a plain Iterable.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(contactList, 10));
                    Iterator it2 = contactList.iterator();
                    // Loops until the iterator is exhausted. The else branch runs once, after the
                    // last item, and returns.
                    while (true) {
                        if (it2.hasNext()) {
                            Object next = it2.next();
                            InputModel inputModel = (InputModel) next;
                            // Each input becomes an ActivitiesModel built from its id, text,
                            // editable flag and main flag. The two null slots and the trailing
                            // true are the same for every item.
                            arrayList.add(new ActivitiesModel(inputModel.getId(), inputModel.getText(), null, Boolean.valueOf(inputModel.isEditable()), null, Boolean.valueOf(inputModel.isMain()), true));
                        } else {
                            AddActivityCodeVM addActivityCodeVM = addActivityCodeFragment.getViewModel();
                            ActivityCheckResult.CheckActivityCodes event = new ActivityCheckResult.CheckActivityCodes(arrayList);
                            addActivityCodeVM.getClass();
                            // Loading is set before the request items are built and the coroutine
                            // starts, so progress shows for the whole check.
                            addActivityCodeVM.getState().setValue(new ValidationState.Loading(true));
                            List<ActivitiesModel> list = event.getActivities();
                            ArrayList<ActivityCodeCheckRequestItem> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                            for (ActivitiesModel activitiesModel : list) {
                                // A model with no code sends an empty string instead of null. For
                                // example, three inputs with one blank code give three request
                                // items, one of them empty.
                                arrayList2.add(new ActivityCodeCheckRequestItem(activitiesModel.getCode() == null ? "" : activitiesModel.getCode()));
                            }
                            // Runs the check in the view model's scope, so it is cancelled when
                            // that view model is cleared. CheckActivitiesCoroutine receives the
                            // view model and handles the result.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(addActivityCodeVM), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (sc, cont) -> new CheckActivitiesCoroutine(addActivityCodeVM, arrayList2).execute(cont));
                            return;
                        }
                    }
                case 2:
                    CompleteFragment completeFragment = (CompleteFragment) this.target;
                    // inclusive is true, so the dashboard destination itself is popped as well,
                    // leaving whatever was below it on top.
                    FragmentKt.findNavController(completeFragment).popBackStack(R.id.dashboardFragment, true);
                    return;
                case 3:
                    PelneLinMainFragment pelneLinMainFragment = (PelneLinMainFragment) this.target;
                    // Leaves going back to the host activity's own back handling.
                    pelneLinMainFragment.requireActivity().onBackPressed();
                    return;
                case 4:
                    MerchantPickerDialog merchantPickerDialog = (MerchantPickerDialog) this.target;
                    merchantPickerDialog.dismiss();
                    return;
                case 5:
                    MerchantListFragment2 merchantListFragment = (MerchantListFragment2) this.target;
                    MerchantListAdapter merchantListAdapter = (MerchantListAdapter) merchantListFragment.getBinding().recyclerView.getAdapter();
                    Object match = null;
                    // Linear search for the first merchant whose id equals the adapter's selected
                    // id. areEqual treats two null ids as equal, so a null selection can match a
                    // merchant with a null id.
                    Iterator it3 = merchantListAdapter.getMerchants().iterator();
                    while (it3.hasNext()) {
                        Object next2 = it3.next();
                        if (Intrinsics.areEqual(((MerchantDTO) next2).getId(), merchantListAdapter.getMerchantId())) {
                            match = next2;
                            break;
                        }
                    }
                    MerchantDTO merchantDTO = (MerchantDTO) match;
                    // With no match, no result is posted and the requestKey listener is not
                    // called.
                    if (merchantDTO == null) {
                        return;
                    }
                    // Posts the chosen merchant to the parent FragmentManager under requestKey,
                    // with the DTO under bundleKey. The listening screen must register with the
                    // same keys.
                    merchantListFragment.getParentFragmentManager().setFragmentResult("requestKey", BundleKt.bundleOf(new Pair[]{new Pair<>("bundleKey", merchantDTO)}));
                    return;
                case 6:
                    AddNewMerchantFragment addNewMerchantFragment = (AddNewMerchantFragment) this.target;
                    // Both fields are read as plain strings at click time. The validation itself
                    // happens in the view model through the ValidateObjectCode action.
                    String merchantCode = String.valueOf(((FragmentAddNewMerchantBinding) addNewMerchantFragment.getBinding()).etMerchantCode.getText());
                    String objectCode = String.valueOf(((FragmentAddNewMerchantBinding) addNewMerchantFragment.getBinding()).etObjectCode.getText());
                    ((AddNewMerchantVM) addNewMerchantFragment.getViewModel()).handleEvent(new MerchantAction.ValidateObjectCode(merchantCode, objectCode));
                    return;
                case 7:
                    StaticObjectCodeFragment staticObjectCodeFragment = (StaticObjectCodeFragment) this.target;
                    // Same exit as case 2: pops back past the dashboard, including it.
                    FragmentKt.findNavController(staticObjectCodeFragment).popBackStack(R.id.dashboardFragment, true);
                    return;
                case 8:
                    OnboardTapToPhoneFragment onboardTapToPhoneFragment = (OnboardTapToPhoneFragment) this.target;
                    // Navigates without arguments. The destination gets no request id from this
                    // screen.
                    FragmentKt.findNavController(onboardTapToPhoneFragment).navigate(R.id.action_onboardTapToPhoneFragment_to_personalInfoFragment, null, null);
                    return;
                case 9:
                    StaticPersonalInfoFragment staticPersonalInfoFragment = (StaticPersonalInfoFragment) this.target;
                    // Forwards the requestId argument this fragment received, or null when it has
                    // no arguments bundle at all.
                    FragmentKt.findNavController(staticPersonalInfoFragment).navigate(R.id.action_staticPersonalInfoFragment_to_staticActivityCodeFragment, BundleKt.bundleOf(new Pair[]{new Pair<>("requestId", staticPersonalInfoFragment.getArguments() == null ? null : staticPersonalInfoFragment.getArguments().getString("requestId"))}), null);
                    return;
                case 10:
                    RequestListFragment requestListFragment = (RequestListFragment) this.target;
                    // When no NavController is found, the click does nothing instead of throwing.
                    // The userName argument is always sent as null.
                    if (app.navigation.NavControllerExtKt.findNavControllerOrNull(requestListFragment) != null) app.navigation.NavControllerExtKt.findNavControllerOrNull(requestListFragment).navigate(R.id.personalInfoFragment, BundleKt.bundleOf(new Pair[]{new Pair<>("userName", null)}));
                    return;
                case 11:
                    SignContractFragment signContractFragment = (SignContractFragment) this.target;
                    // Opened from the contract flow, the button just goes back. Otherwise it sends
                    // the Initial state to the view model to restart the sign check.
                    if (signContractFragment.isFromContract()) {
                        FragmentKt.findNavController(signContractFragment).popBackStack();
                        return;
                    } else {
                        ((SignContractVM) signContractFragment.getViewModel()).handleEvent(CheckSignState.Initial.INSTANCE);
                        return;
                    }
                case 12:
                    LorveBexFragment lorveBexFragment = (LorveBexFragment) this.target;
                    // Pops only the top entry. An empty back stack makes this a no-op rather than
                    // an error.
                    FragmentKt.findNavController(lorveBexFragment).popBackStack();
                    return;
                case 13:
                    UserDetailFragment userDetailFragment = (UserDetailFragment) this.target;
                    userDetailFragment.requireActivity().onBackPressed();
                    return;
                case 14:
                    UserListFragment userListFragment = (UserListFragment) this.target;
                    // Navigates by destination id, without arguments.
                    FragmentKt.findNavController(userListFragment).navigate(R.id.addNewUserFragment, null, null);
                    return;
                case 15:
                    InputWithAddNew inputWithAddNew = (InputWithAddNew) this.target;
                    // Delegates the work to the input component's own addItem.
                    inputWithAddNew.addItem();
                    return;
                case 16:
                    AccountPickerActivity accountPickerActivity = (AccountPickerActivity) this.target;
                    // Cases 16, 17, 23, 24 and 27 all delegate to the target activity's own back
                    // handling.
                    accountPickerActivity.onBackPressed();
                    return;
                case 17:
                    AsanAuth2Activity asanAuth2Activity = (AsanAuth2Activity) this.target;
                    asanAuth2Activity.onBackPressed();
                    return;
                case 18:
                    AsanAuthActivity asanAuthActivity = (AsanAuthActivity) this.target;
                    asanAuthActivity.returnToWelcome();
                    return;
                case 19:
                    PinCodeActivity pinCodeActivity = (PinCodeActivity) this.target;
                    // Starts WelcomeActivity without finishing this activity, so the pin screen
                    // stays below it on the back stack.
                    pinCodeActivity.startActivity(new Intent(pinCodeActivity, WelcomeActivity.class));
                    return;
                case 20:
                    CardListAdapter.CardViewHolder cardViewHolder = (CardListAdapter.CardViewHolder) this.target;
                    app.ui.binding.CardHeaderContainerBinding notificationItemBinding = cardViewHolder.getItemBinding();
                    TextView textView = notificationItemBinding.backView.txtCvcCode;
                    // The CVC text view is updated after 100 ms, on the main thread, through
                    // VisibilityRunnable with argument 1. The card flip below starts at once.
                    new Handler(Looper.getMainLooper()).postDelayed(new VisibilityRunnable(textView, 1), 100L);
                    // transitionToStart followed by setProgress(0) snaps the MotionLayout to its
                    // start state.
                    notificationItemBinding.backView.motionLayout.transitionToStart();
                    notificationItemBinding.backView.motionLayout.setProgress(0.0f);
                    return;
                case 21:
                    CardDetailsActivity sessionAwareActivity = (CardDetailsActivity) this.target;
                    // A null target is accepted here; the click is then ignored.
                    if (sessionAwareActivity != null) {
                        sessionAwareActivity.onActionClick();
                        return;
                    }
                    return;
                case 22:
                    ChangePinOtpFragment changePinOtpFragment = (ChangePinOtpFragment) this.target;
                    AccountViewModel accountViewModel = changePinOtpFragment.getAccountViewModel();
                    Card card = changePinOtpFragment.card;
                    // A missing card sends a null card number, together with the entered pin code.
                    CardPinChangeRequest cardPinChangeRequest = new CardPinChangeRequest(card == null ? null : card.getCardNo(), changePinOtpFragment.pinCode);
                    accountViewModel.getClass();
                    // The OTP request runs in the account view model's scope through
                    // fetchCardPinOtp.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(accountViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (sc, cont) -> CardPinOtpFetcherKt.fetchCardPinOtp(accountViewModel, cardPinChangeRequest, cont));
                    return;
                case 23:
                    AccountCardPickerActivity accountCardPickerActivity = (AccountCardPickerActivity) this.target;
                    accountCardPickerActivity.onBackPressed();
                    return;
                case 24:
                    PaymentAsanApproveActivity paymentAsanApproveActivity = (PaymentAsanApproveActivity) this.target;
                    paymentAsanApproveActivity.onBackPressed();
                    return;
                case 25:
                    AggregatorListFragment aggregatorListFragment = (AggregatorListFragment) this.target;
                    // Collects billing parameters in view order from two containers. The first
                    // missing value shows the required-field toast and aborts without sending any
                    // request.
                    ArrayList<BillingParameters> arrayList3 = new ArrayList<>();
                    LinearLayout layout;
                    NotificationItemBinding paymentBinding = aggregatorListFragment.binding;
                    // Select, number and date inputs each add one value. A radio group adds its
                    // choice, plus the value of its attached number input when that input has one,
                    // so one radio child can contribute two parameters. Other view types are
                    // skipped.
                    if (paymentBinding != null && (layout = (LinearLayout) paymentBinding.layoutView) != null) {
                        Iterator<View> it4 = ViewGroupKt.iterator(layout);
                        while (it4.hasNext()) {
                            View next3 = (View) it4.next();
                            if (next3 instanceof SelectInputView) {
                                BillingParameters selected = ((SelectInputView) next3).getSelected();
                                if (selected != null) {
                                    arrayList3.add(selected);
                                } else {
                                    aggregatorListFragment.showToast(aggregatorListFragment.getString(R.string.required_field));
                                    return;
                                }
                            } else if (next3 instanceof RadioGroupView) {
                                RadioGroupView radioGroupView = (RadioGroupView) next3;
                                BillingParameters selected2 = radioGroupView.getSelected();
                                if (selected2 != null) {
                                    arrayList3.add(selected2);
                                    NumberInputView selectedInputView = radioGroupView.getSelectedInputView();
                                    // The attached number input is optional. A missing input or
                                    // missing value adds nothing and does not abort.
                                    if (selectedInputView != null && (selected2 = selectedInputView.getSelected()) != null) {
                                        arrayList3.add(selected2);
                                    }
                                } else {
                                    aggregatorListFragment.showToast(aggregatorListFragment.getString(R.string.required_field));
                                    return;
                                }
                            } else if (next3 instanceof NumberInputView) {
                                BillingParameters selected3 = ((NumberInputView) next3).getSelected();
                                if (selected3 != null) {
                                    arrayList3.add(selected3);
                                } else {
                                    aggregatorListFragment.showToast(aggregatorListFragment.getString(R.string.required_field));
                                    return;
                                }
                            } else if (next3 instanceof DateInputView) {
                                BillingParameters billingParameter = ((DateInputView) next3).getBillingParameter();
                                if (billingParameter != null) {
                                    arrayList3.add(billingParameter);
                                } else {
                                    aggregatorListFragment.showToast(aggregatorListFragment.getString(R.string.required_field));
                                    return;
                                }
                            }
                        }
                    }

                    NotificationItemBinding paymentBinding2 = aggregatorListFragment.binding;
                    // Only NumberInputView children of the second container are read, and each one
                    // must have a value.
                    if (paymentBinding2 != null && (layout = (LinearLayout) paymentBinding2.imageView) != null) {
                        Iterator<View> it5 = ViewGroupKt.iterator(layout);
                        while (it5.hasNext()) {
                            View child = (View) it5.next();
                            if (child instanceof NumberInputView) {
                                BillingParameters selected4 = ((NumberInputView) child).getSelected();
                                if (selected4 != null) {
                                    arrayList3.add(selected4);
                                } else {
                                    aggregatorListFragment.showToast(aggregatorListFragment.getString(R.string.required_field));
                                    return;
                                }
                            }
                        }
                    }
                    AggregatorResponse aggregatorResponse = aggregatorListFragment.aggregatorResponse;
                    // A missing aggregator response sends a null id. For example, a filled select
                    // plus a radio group with its number input filled gives three parameters.
                    Integer aggregatorId = aggregatorResponse == null ? null : aggregatorResponse.getId();
                    PaymentRequestBody paymentRequestBody = new PaymentRequestBody(aggregatorId, arrayList3);
                    PaymentViewModel paymentViewModel = (PaymentViewModel) aggregatorListFragment.viewModel.getValue();
                    paymentViewModel.getClass();
                    // Fetches payment options in the payment view model's scope; that coroutine
                    // handles the result.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(paymentViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (sc, cont) -> PaymentOptionsCoroutineKt.getPaymentOptions(paymentViewModel, paymentRequestBody, cont));
                    return;
                case 26:
                    InvoiceServiceSubListFragment invoiceServiceSubListFragment = (InvoiceServiceSubListFragment) this.target;
                    // Does nothing until a sub-service has been selected.
                    if (invoiceServiceSubListFragment.selectedSubService != null) {
                        FragmentManager u = invoiceServiceSubListFragment.getParentFragmentManager();
                        PaymentOptionsResponse.UnUsedPrePaidService unUsedPrePaidService = invoiceServiceSubListFragment.selectedService;
                        // A missing service or service code becomes an empty string, so the result
                        // never carries null for SERVICE_CODE.
                        String code = unUsedPrePaidService == null ? null : unUsedPrePaidService.getCode();
                        if (code == null) {
                            code = "";
                        }
                        String subServiceCode;
                        PaymentOptionsResponse.PrePaidService prePaidService = invoiceServiceSubListFragment.selectedSubService;
                        if (prePaidService != null) {
                            subServiceCode = prePaidService.getCode();
                            // A null sub-service code falls through to the branch below, which
                            // sends an empty string instead.
                            if (subServiceCode != null) {
                                u.setFragmentResult("INVOICE", BundleKt.bundleOf(new Pair[]{new Pair<>("SERVICE_CODE", code), new Pair<>("SUB_SERVICE_CODE", subServiceCode)}));
                                // The INVOICE result is posted before the back press that closes
                                // this screen.
                                invoiceServiceSubListFragment.requireActivity().onBackPressed();
                                return;
                            }
                        }
                        // Reached only when the selected sub-service has no code. It sends the
                        // same keys with an empty sub-service code.
                        subServiceCode = "";
                        u.setFragmentResult("INVOICE", BundleKt.bundleOf(new Pair[]{new Pair<>("SERVICE_CODE", code), new Pair<>("SUB_SERVICE_CODE", subServiceCode)}));
                        invoiceServiceSubListFragment.requireActivity().onBackPressed();
                        return;
                    }
                    return;
                case 27:
                    PaymentActivity paymentActivity = (PaymentActivity) this.target;
                    paymentActivity.onBackPressed();
                    return;
                case 28:
                    DialogFragment accountApi = (DialogFragment) this.target;
                    Dialog dialog = accountApi.getDialog();
                    // getDialog returns null when no dialog exists, and the click is then ignored.
                    if (dialog != null) {
                        dialog.dismiss();
                        return;
                    }
                    return;
                default:
                    BudgetLevelClassificationPickerFragment budgetLevelFragment = (BudgetLevelClassificationPickerFragment) this.target;
                    View tabsLayoutBinding = budgetLevelFragment.getView();
                    // With no root view, the branch throws as for an unset binding property,
                    // instead of searching a null view.
                    if (tabsLayoutBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SearchView searchView = tabsLayoutBinding.findViewById(R.id.searchView);
                    // Locates the text field inside the SearchView by appcompat's search_src_text
                    // id, clears it, and moves the cursor to its end, which is position 0.
                    SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
                    searchAutoComplete.setText("");
                    searchAutoComplete.setSelection(searchAutoComplete.length());
                    // Clears the query with submit set to false, so no search is triggered.
                    searchView.setQuery("", false);
                    if (!TextUtils.isEmpty("")){
                        searchView.setQuery(searchView.getQuery(), true);
                    }
                    return;
            }
        }
    }
