/*
 * Routes a RadioGroup's checked-change events to one of six screens, chosen by the kind number
 * fixed at construction. The owner object is cast to that screen's class, and the handler then
 * writes that screen's fields, toggles its views or calls its methods directly, so the listener
 * depends on those members staying accessible. Kinds 0 to 5 each have their own screen, and every
 * other kind falls through to the card delivery screen. Nothing is stored between calls apart from
 * the two final fields, so each event acts only on the owner's current state.
 */
package app.account;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.BillingParameter;
import az.unibank.mbanking.corporate.data.model.BillingParameterValue;
import az.unibank.mbanking.corporate.ui.account.AccountDetailsActivity;
import az.unibank.mbanking.corporate.ui.auth.PhoneFragment;
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToAccountActivity;
import az.unibank.mbanking.corporate.ui.custom.RadioGroupView;
import az.unibank.mbanking.corporate.ui.other.location.LocationsActivity;
import az.unibank.mbanking.corporate.ui.products.cardorder.CardDeliveryFragment;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;
import app.home.DashboardFragment2;
import app.ui.binding.ActivityRequisitesBinding;
import app.ui.binding.InputFormBinding;
import app.ui.binding.KeypadBinding;
import app.ui.binding.TransferBinding;
import az.unibank.mbanking.corporate.databinding.FragmentCardDeliveryBinding;
import bindings.LocationsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged: 0 account statements, 1 phone entry, 2 transfer type,
     * 3 billing parameter group, 4 dashboard, 5 locations, anything else card delivery. It must
     * match the runtime class of owner, or the cast at the top of the branch throws
     * ClassCastException.
     */
    public final int kind;
    /**
     * The screen or view the chosen branch acts on; a null owner makes the Kotlin null check throw
     * instead of skipping the event.
     */
    public final Object owner;

    /**
     * Only stores its arguments; whether kind and owner fit together is tested only when an event
     * arrives, through the cast.
     */
    public CheckedChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only kind 3 fills this; it stays null when there is no selected parameter, no value list
        // or no value at the checked position.
        String selectedValue = null;
        switch (this.kind) {
            case 0:
                AccountDetailsActivity accountDetailsActivity = (AccountDetailsActivity) this.owner;
                int noIndex = AccountDetailsActivity.NO_INDEX;
                Intrinsics.checkNotNullParameter(accountDetailsActivity, "this$0");
                String allType = "ALL";
                // For example the expense button yields EXPENSE and the income button INCOME; any
                // other id, including -1 from a cleared group, falls back to ALL rather than
                // keeping the old filter.
                accountDetailsActivity.statementType = (checkedId == R.id.all ? allType : checkedId == R.id.expense ? "EXPENSE" : checkedId == R.id.income ? "INCOME" : allType);
                // The loaded statements, the view model's cursor and the page counter all belong
                // to the previous filter, so they are reset together, and needsReload is raised,
                // before loadStatement runs again for the account currently shown.
                accountDetailsActivity.statements.clear();
                accountDetailsActivity.getViewModel().cursor = null;
                accountDetailsActivity.page = 0;
                accountDetailsActivity.needsReload = true;
                accountDetailsActivity.loadStatement(accountDetailsActivity.currentAccountPosition);
                return;
            case 1:
                PhoneFragment phoneFragment = (PhoneFragment) this.owner;
                int defaultValue = PhoneFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(phoneFragment, "this$0");
                // The binding is fetched and checked before each comparison, and checkNotNull
                // throws if it is null, so this branch only works while the fragment holds its
                // binding.
                ActivityRequisitesBinding activityRequisitesBinding = phoneFragment.getBinding();
                Intrinsics.checkNotNull(activityRequisitesBinding);
                // The first button calls updateInputMode(false) and the second
                // updateInputMode(true); any other id keeps the current mode.
                if (checkedId == ((RadioButton) activityRequisitesBinding.firstRadioButton).getId()) {
                    phoneFragment.updateInputMode(false);
                    return;
                }
                ActivityRequisitesBinding activityRequisitesBinding2 = phoneFragment.getBinding();
                Intrinsics.checkNotNull(activityRequisitesBinding2);
                if (checkedId == ((RadioButton) activityRequisitesBinding2.secondRadioButton).getId()) {
                    phoneFragment.updateInputMode(true);
                    return;
                }
                return;
            case 2:
                TransferToAccountActivity transferToAccountActivity = (TransferToAccountActivity) this.owner;
                int defaultType = TransferToAccountActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(transferToAccountActivity, "this$0");
                TransferBinding transferBinding = transferToAccountActivity.binding;
                // Every read of binding is null-checked and throws
                // UninitializedPropertyAccessException naming binding, so this branch must not
                // fire before the activity has assigned it.
                if (transferBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (checkedId == transferBinding.firstTypeButton.getId()) {
                    // selectedTransferType becomes 1 or 2 only when one of the two type buttons
                    // matches; other ids leave it and all views unchanged.
                    transferToAccountActivity.selectedTransferType = 1;
                    TransferBinding transferBinding2 = transferToAccountActivity.binding;
                    if (transferBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    transferBinding2.scrollView.fullScroll(17);
                    TransferBinding transferBinding3 = transferToAccountActivity.binding;
                    if (transferBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Visibility 8 is View.GONE and 0 is View.VISIBLE, so type 1 removes the
                    // second type's header, section, body and footer from layout and shows both
                    // first-type views; type 2 does the exact reverse.
                    transferBinding3.secondTypeHeader.setVisibility(8);
                    TransferBinding transferBinding4 = transferToAccountActivity.binding;
                    if (transferBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    transferBinding4.secondTypeSection.setVisibility(8);
                    TransferBinding transferBinding5 = transferToAccountActivity.binding;
                    if (transferBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    transferBinding5.secondTypeBody.setVisibility(8);
                    TransferBinding transferBinding6 = transferToAccountActivity.binding;
                    if (transferBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    transferBinding6.secondTypeFooter.setVisibility(8);
                    TransferBinding transferBinding7 = transferToAccountActivity.binding;
                    if (transferBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    transferBinding7.firstTypeContainer.setVisibility(0);
                    TransferBinding transferBinding8 = transferToAccountActivity.binding;
                    if (transferBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    transferBinding8.firstTypeLayout.root.setVisibility(0);
                    return;
                } else {
                    TransferBinding transferBinding9 = transferToAccountActivity.binding;
                    if (transferBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (checkedId == transferBinding9.secondTypeButton.getId()) {
                        transferToAccountActivity.selectedTransferType = 2;
                        // A sender card chosen before switching to type 2 is dropped together with
                        // senderDto, and the product row's title and subtitle go back to their
                        // placeholder strings so the old card is no longer shown; with no card
                        // chosen the labels are left alone.
                        if (transferToAccountActivity.senderCard != null) {
                            transferToAccountActivity.senderCard = null;
                            transferToAccountActivity.senderDto = null;
                            TransferBinding transferBinding10 = transferToAccountActivity.binding;
                            if (transferBinding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((TextView) transferBinding10.productLayout.titleView).setText(transferToAccountActivity.getString(R.string.card_account_title));
                            TransferBinding transferBinding11 = transferToAccountActivity.binding;
                            if (transferBinding11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((TextView) transferBinding11.productLayout.subtitleView).setText(transferToAccountActivity.getString(R.string.choose_product));
                        }
                        TransferBinding transferBinding12 = transferToAccountActivity.binding;
                        if (transferBinding12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        transferBinding12.scrollView.fullScroll(66);
                        TransferBinding transferBinding13 = transferToAccountActivity.binding;
                        if (transferBinding13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        transferBinding13.secondTypeHeader.setVisibility(0);
                        TransferBinding transferBinding14 = transferToAccountActivity.binding;
                        if (transferBinding14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        transferBinding14.secondTypeSection.setVisibility(0);
                        TransferBinding transferBinding15 = transferToAccountActivity.binding;
                        if (transferBinding15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        transferBinding15.secondTypeBody.setVisibility(0);
                        TransferBinding transferBinding16 = transferToAccountActivity.binding;
                        if (transferBinding16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        transferBinding16.secondTypeFooter.setVisibility(0);
                        TransferBinding transferBinding17 = transferToAccountActivity.binding;
                        if (transferBinding17 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        transferBinding17.firstTypeContainer.setVisibility(8);
                        TransferBinding transferBinding18 = transferToAccountActivity.binding;
                        if (transferBinding18 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        transferBinding18.firstTypeLayout.root.setVisibility(8);
                        return;
                    }
                    return;
                }
            case 3:
                // The owner here is a RadioGroupView whose onSelect callback is read on each
                // event, so a callback set or replaced later is picked up.
                RadioGroupView radioGroupView = (RadioGroupView) this.owner;
                int defaultIndex = RadioGroupView.defaultIndex;
                Intrinsics.checkNotNullParameter(radioGroupView, "this$0");
                // With no onSelect callback set the event is ignored and nothing is looked up.
                Function3 listener = radioGroupView.getOnSelect();
                if (listener != null) {
                    BillingParameter parameter = radioGroupView.selectedParameter;
                    // paramName is null when no parameter is selected, and the callback still runs
                    // in that case.
                    String paramName = parameter != null ? parameter.getParamName() : null;
                    BillingParameter selectedParameter = radioGroupView.selectedParameter;
                    if (selectedParameter != null) {
                        ArrayList<BillingParameterValue> billingParameterValues = selectedParameter.getBillingParameterValues();
                        if (billingParameterValues != null) {
                            // checkedId is used directly as a position in the value list, so the
                            // buttons' ids must equal their indexes; e.g. id 2 picks the third
                            // value, and an id outside the list makes ArrayList.get throw
                            // IndexOutOfBoundsException.
                            BillingParameterValue billingParameterValue = billingParameterValues.get(checkedId);
                            if (billingParameterValue != null) {
                                selectedValue = billingParameterValue.getValue();
                            }
                        }
                    }
                    // The callback gets the parameter name, the value (either may be null) and the
                    // raw checked id.
                    listener.invoke(paramName, selectedValue, checkedId);
                    return;
                }
                return;
            case 4:
                DashboardFragment2 dashboardFragment2 = (DashboardFragment2) this.owner;
                int dashboardIndex = DashboardFragment2.defaultIndex;
                Intrinsics.checkNotNullParameter(dashboardFragment2, "this$0");
                // The account button calls showLoadingState and the card button showEmptyState; no
                // other id changes the dashboard.
                if (checkedId == R.id.rdbAccount) {
                    dashboardFragment2.showLoadingState();
                    return;
                } else if (checkedId == R.id.rdbCard) {
                    dashboardFragment2.showEmptyState();
                    return;
                } else {
                    return;
                }
            case 5:
                LocationsActivity locationsActivity = (LocationsActivity) this.owner;
                int defaultFlags = LocationsActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(locationsActivity, "this$0");
                // Each button makes exactly one of the three RecyclerViews visible and hides the
                // other two, then passes the matching collection to addMarkers; setting all three
                // every time keeps a single list shown whichever button was checked before. Each
                // binding read throws UninitializedPropertyAccessException if binding has not been
                // assigned.
                switch (checkedId) {
                    case R.id.rdbAtm:
                        LocationsBinding keypadBinding = locationsActivity.binding;
                        if (keypadBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) keypadBinding.atmList).setVisibility(0);
                        LocationsBinding keypadBinding2 = locationsActivity.binding;
                        if (keypadBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) keypadBinding2.branchList).setVisibility(8);
                        LocationsBinding keypadBinding3 = locationsActivity.binding;
                        if (keypadBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) keypadBinding3.terminalList).setVisibility(8);
                        locationsActivity.addMarkers(locationsActivity.atms);
                        return;
                    case R.id.rdbBranch:
                        LocationsBinding keypadBinding4 = locationsActivity.binding;
                        if (keypadBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) keypadBinding4.atmList).setVisibility(8);
                        LocationsBinding keypadBinding5 = locationsActivity.binding;
                        if (keypadBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) keypadBinding5.branchList).setVisibility(0);
                        LocationsBinding keypadBinding6 = locationsActivity.binding;
                        if (keypadBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) keypadBinding6.terminalList).setVisibility(8);
                        locationsActivity.addMarkers(locationsActivity.branches);
                        return;
                    case R.id.rdbTerminal:
                        LocationsBinding keypadBinding7 = locationsActivity.binding;
                        if (keypadBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) keypadBinding7.atmList).setVisibility(8);
                        LocationsBinding keypadBinding8 = locationsActivity.binding;
                        if (keypadBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) keypadBinding8.branchList).setVisibility(8);
                        LocationsBinding keypadBinding9 = locationsActivity.binding;
                        if (keypadBinding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) keypadBinding9.terminalList).setVisibility(0);
                        locationsActivity.addMarkers(locationsActivity.terminals);
                        return;
                    // Any other id, including -1 from a cleared group, leaves the lists and
                    // markers as they were.
                    default:
                        return;
                }
            default:
                // Reached for every kind outside 0 to 5, including negative ones, so any such kind
                // needs a CardDeliveryFragment owner.
                CardDeliveryFragment cardDeliveryFragment = (CardDeliveryFragment) this.owner;
                int deliveryValue = CardDeliveryFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(cardDeliveryFragment, "this$0");
                FragmentCardDeliveryBinding inputFormBinding = cardDeliveryFragment.binding;
                // The binding and its addressLayout are both null-checked with exceptions, so this
                // branch must run only while the fragment's binding is set.
                Intrinsics.checkNotNull(inputFormBinding);
                View addressLayout = inputFormBinding.addressLayout;
                Intrinsics.checkNotNullExpressionValue(addressLayout, "binding.addressLayout");
                // The address section is shown only for the address button; choosing any other
                // option, or clearing the group, hides it with View.GONE.
                addressLayout.setVisibility((checkedId == R.id.addressRadioButton) ? 0 : 8);
                return;
        }
    }
}
