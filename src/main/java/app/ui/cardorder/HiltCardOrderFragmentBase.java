/*
 * Base dialog fragment that gives a CardOrderFragment a Hilt component context. Attaching through
 * either onAttach overload builds the context wrapper if it is missing, then calls inject. inject
 * casts the generated component to CardOrderInjector and calls its inject method at most once per
 * instance. getContext and onGetLayoutInflater route context and inflation through the same
 * wrapper.
 */
package app.ui.cardorder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import az.unibank.mbanking.corporate.ui.products.cardorder.CardOrderFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class HiltCardOrderFragmentBase extends BaseDialogFragment {
    public ViewComponentManager.FragmentContextWrapper componentManagerContext;
    public boolean disableGetContext;
    /**
     * Guards inject, which both onAttach overloads call, so the component's inject runs at most
     * once per instance.
     */
    public boolean injected = false;

    private void initializeComponentManager() {
        // Reads the host context through super.getContext, not the override below, which returns
        // this wrapper.
        if (componentManagerContext == null) {
            this.componentManagerContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManagerContext;
        // A wrapper from an earlier attach must map to the activity now attaching. A second attach
        // to a different activity fails here.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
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
        // Example: before any attach, the host context is null and the flag is still false, so
        // this returns null without building the wrapper.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentManager();
        return this.componentManagerContext;
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Set first, so a cast failure or a throwing injector still marks the instance as
            // injected.
            this.injected = true;
            CardOrderInjector injector = (CardOrderInjector) this.generatedComponent();
            // Fails fast unless this base belongs to a CardOrderFragment.
            CardOrderFragment fragment = (CardOrderFragment) this;
            injector.inject();
        }
    }
}
