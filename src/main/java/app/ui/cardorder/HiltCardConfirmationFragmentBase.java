/*
 * Base dialog fragment that gives a CardOrderConfirmationFragment a Hilt component context. Both
 * onAttach overloads build the context wrapper once and then call inject. inject casts the
 * generated component to ErrorCallback and calls onError only on the first attach. getContext and
 * onGetLayoutInflater hand out the wrapper, so later lookups and inflated views go through it.
 */
package app.ui.cardorder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import az.unibank.mbanking.corporate.ui.products.cardorder.CardOrderConfirmationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class HiltCardConfirmationFragmentBase extends BaseDialogFragment {
    /**
     * Built lazily on first need and never reset in this class, so getContext returns the same
     * instance each time.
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
        // A wrapper left from an earlier attach must resolve to this same activity. Attaching to a
        // different one fails this check with the message given.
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
        // Example: with no host context and disableGetContext false, this returns null. With the
        // flag true, it still builds and returns the wrapper.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentManager();
        return this.componentManagerContext;
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Set before the cast and callback, so a failing cast or callback still leaves the
            // flag true, and a later attach does not retry.
            this.injected = true;
            ErrorCallback callback = (ErrorCallback) this.generatedComponent();
            // Fails fast unless this base belongs to a CardOrderConfirmationFragment.
            CardOrderConfirmationFragment fragment = (CardOrderConfirmationFragment) this;
            callback.onError();
        }
    }
}
