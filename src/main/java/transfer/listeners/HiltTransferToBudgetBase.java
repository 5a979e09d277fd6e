/*
 * Gives the transfer-to-budget dialog Hilt support. `getContext()` and layout inflation return
 * Hilt fragment context wrappers. Each attach path builds the wrapper if needed and then calls
 * `inject()`. `inject()` uses the component from `generatedComponent()` and runs once per fragment
 * instance.
 */
package transfer.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseDialogFragment;

import az.unibank.mbanking.corporate.ui.create.transfer.TransferToBudgetFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltTransferToBudgetBase extends BaseDialogFragment {
    /**
     * Null until first needed, then kept for the life of the instance.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set to true before the component call, so repeated attaches never inject twice.
     */
    public boolean injected = false;
    /**
     * Caches whether Hilt's `getContext` fix is disabled. It decides what `getContext()` returns
     * after detach.
     */
    public boolean isDefaultContext;

    /**
     * Does nothing once a wrapper exists, so the flag is read only on the first call.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isDefaultContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Detached with the fix active gives null; with the fix disabled the cached wrapper is
        // returned.
        if (super.getContext() == null && !this.isDefaultContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component must implement `Refreshable`, or this cast throws.
            Refreshable injector = (Refreshable) generatedComponent();
            // checks that this is the fragment type being injected
            TransferToBudgetFragment fragment = (TransferToBudgetFragment) this;
            injector.refresh();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper currentWrapper = this.contextWrapper;
        // Throws if a wrapper already exists and belongs to another activity.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The wrapper is built before injection, and the flag keeps this a no-op on later
        // attaches.
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
