/*
 * Observes `Resource` updates for the budget level classification picker and drives its progress
 * dialog, error handling and list adapter from the resource status. One class serves two streams,
 * chosen by `observerKind`. Kind 0 receives `BudgetAccountItem` lists and converts each one to a
 * `BudgetLevelItem`. Every other kind receives `BudgetLevelItem` lists as they are. On success
 * both paths append the items to the adapter's backing list, make that list the filtered list, and
 * notify the adapter.
 */
package transfer.listeners;

import androidx.lifecycle.Observer;

import az.unibank.mbanking.corporate.data.model.BudgetAccountItem;
import az.unibank.mbanking.corporate.data.model.BudgetLevelItem;
import az.unibank.mbanking.corporate.ui.create.transfer.BudgetLevelClassificationPickerFragment;

import app.corporate.remote.Resource;

import java.util.ArrayList;
import java.util.List;

import status.ResultStatus;

public final class BudgetLevelObserver implements Observer<Object> {
    public final BudgetLevelClassificationPickerFragment fragment;
    /**
     * 0 selects the account-list conversion path. Any other value, for example 1, takes the direct
     * item-list path.
     */
    public final int observerKind;

    public BudgetLevelObserver(BudgetLevelClassificationPickerFragment fragment, int observerKind) {
        this.observerKind = observerKind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.observerKind) {
            case 0: {
                Resource resource = (Resource) obj;
                BudgetLevelClassificationPickerFragment picker = this.fragment;
                int i = BudgetLevelClassificationPickerFragment.REQUEST_CODE;
                picker.getClass();
                // The three handled ordinals are 0, 1 and 2. Ordinal 0 hides the dialog and uses
                // the data. Ordinal 1 hides it and reports the error. Ordinal 2 shows the dialog.
                // Other ordinals do nothing.
                switch (ResultStatus.ordinal(resource.status)) {
                    case 0:
                        picker.hideProgressDialog();
                        List<BudgetAccountItem> bankAccounts = (List) resource.data;
                        // A null or empty list still hides the progress dialog but leaves the
                        // adapter untouched.
                        if (bankAccounts != null && !bankAccounts.isEmpty()) {
                            // The list is presized to the account count, so for 3 accounts it
                            // starts with capacity 3.
                            List<BudgetLevelItem> items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(bankAccounts, 10));
                            for (BudgetAccountItem next : bankAccounts) {
                                String accountId = next.getAccountId();
                                String accountName = next.getAccountName();
                                String taxNumber = next.getTaxNumber();
                                // Each account maps to exactly one item, carrying its id, name and
                                // tax number in that order.
                                items.add(new BudgetLevelItem(accountId, accountName, taxNumber));
                            }
                            BudgetLevelAdapter budgetLevelAdapter = picker.adapter;
                            // With no adapter set, the converted items are dropped.
                            if (budgetLevelAdapter != null) {
                                ArrayList<BudgetLevelItem> adapterItems = budgetLevelAdapter.items;
                                // Items are appended rather than replacing the list, so a second
                                // successful emission adds its rows after the existing ones.
                                adapterItems.addAll(items);
                                // The filtered list now points to the same list object as `items`,
                                // so any active filter is reset to the full list.
                                budgetLevelAdapter.filteredItems = adapterItems;
                                budgetLevelAdapter.notifyItemsChanged();
                                return;
                            }
                            return;
                        }
                        return;
                    case 1:
                        picker.hideProgressDialog();
                        // The error is passed on with a null second argument.
                        picker.handleErrorResponse(resource.error, null);
                        return;
                    case 2:
                        picker.showProgressDialog();
                        return;
                    default:
                        return;
                }
            }
            // Same status handling as kind 0, except that the data is already a list of
            // `BudgetLevelItem` and needs no conversion.
            default: {
                Resource resource = (Resource) obj;
                BudgetLevelClassificationPickerFragment picker = this.fragment;
                int i = BudgetLevelClassificationPickerFragment.REQUEST_CODE;
                picker.getClass();
                switch (ResultStatus.ordinal(resource.status)) {
                    case 0:
                        picker.hideProgressDialog();
                        List<BudgetLevelItem> items = (List) resource.data;
                        if (items != null && !items.isEmpty()) {
                            BudgetLevelAdapter budgetLevelAdapter = picker.adapter;
                            if (budgetLevelAdapter != null) {
                                ArrayList<BudgetLevelItem> adapterItems = budgetLevelAdapter.items;
                                // Appending here also accumulates across repeated successful
                                // emissions.
                                adapterItems.addAll(items);
                                budgetLevelAdapter.filteredItems = adapterItems;
                                budgetLevelAdapter.notifyItemsChanged();
                                return;
                            }
                            return;
                        }
                        return;
                    case 1:
                        picker.hideProgressDialog();
                        picker.handleErrorResponse(resource.error, null);
                        return;
                    case 2:
                        picker.showProgressDialog();
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
