/*
 * Base for the card PIN change dialog fragment that plugs it into Hilt injection. On attach it
 * wraps the parent context in a FragmentContextWrapper and runs member injection once. The same
 * wrapper is then returned by getContext and used by the layout inflater, so views built for this
 * fragment see the injecting context. getContext returns null while detached unless
 * FragmentGetContextFix reports the fix as disabled.
 */
package app.cardpin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseDialogFragment;

import az.unibank.mbanking.corporate.ui.card.changepin.ChangeCardPinFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class BaseChangeCardPinFragment extends BaseDialogFragment {
    /**
     * Null until the first attach; created once and kept for every later attach and getContext
     * call.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean injected = false;
    public boolean disableGetContext;

    private void initializeContextWrapper() {
        if (this.contextWrapper == null) {
            Context parentContext = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
            // Read once with the wrapper; when true, getContext keeps returning the wrapper even
            // after super.getContext() becomes null.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // A wrapper kept from an earlier attach must belong to this same activity, because the
        // stored wrapper is not rebuilt and would still point at the old one.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's own context too, so inflated views get the fragment-bound wrapper
        // rather than the plain activity context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call inject, so this flag limits injection to one run per
        // instance.
        if (!injected) {
            injected = true;
            ChangeCardPinInjector injector = ((ChangeCardPinInjector) generatedComponent());
            ChangeCardPinFragment testFrag = (ChangeCardPinFragment) this;
            injector.injectChangeCardPinFragment();
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }
}
