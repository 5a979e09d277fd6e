/*
 * Base dialog fragment that gives a CardDeliveryFragment a Hilt component context. Each onAttach
 * overload first makes sure the context wrapper exists, then runs inject. inject casts the
 * generated component to ActionCallback and calls onAction once per instance. getContext and the
 * inflater returned by onGetLayoutInflater both resolve through that wrapper.
 */
package app.ui.cardorder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import az.unibank.mbanking.corporate.ui.products.cardorder.CardDeliveryFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class HiltCardDeliveryFragmentBase extends BaseDialogFragment {
    /**
     * Created on the first call to initializeComponentManager and kept afterwards. Later calls see
     * it non-null and return without rebuilding.
     */
    public ViewComponentManager.FragmentContextWrapper componentManagerContext;
    public boolean disableGetContext;
    public boolean injected = false;

    private void initializeComponentManager() {
        if (componentManagerContext == null) {
            this.componentManagerContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManagerContext;
        // If a wrapper already exists from an earlier attach, its activity must be the one now
        // attaching, or this check fails.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        // Unlike the Activity overload, this one makes no same-activity check before building the
        // wrapper.
        super.onAttach(context);
        initializeComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null only when the host context is null and the flag is false. In every other
        // case it builds the wrapper if needed and returns it.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentManager();
        return this.componentManagerContext;
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Flipped before the callback runs, so a second attach skips injection, even if the
            // first cast or callback threw.
            this.injected = true;
            ActionCallback callback = (ActionCallback) this.generatedComponent();
            // Fails fast unless this base belongs to a CardDeliveryFragment.
            CardDeliveryFragment fragment = (CardDeliveryFragment) this;
            callback.onAction();
        }
    }
}
