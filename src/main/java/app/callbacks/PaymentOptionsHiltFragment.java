/*
 * Base dialog fragment that connects the payment options fragment to Hilt injection. It wraps the
 * host context in a Hilt fragment context wrapper on first need and injects once when attached. It
 * hands out the wrapped context, and a layout inflater built from a wrapper, so views created here
 * resolve dependencies through Hilt.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import az.unibank.mbanking.corporate.ui.create.payment.PaymentInvoiceOptionsFragment;

import app.base.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

public abstract class PaymentOptionsHiltFragment extends BaseDialogFragment {

    public ViewComponentManager.FragmentContextWrapper fragmentContext;
    public boolean contextReady;
    public boolean injected = false;

    /**
     * The wrapper is created only once; contextReady keeps the flag read from
     * FragmentGetContextFix alongside it.
     */
    private void ensureContext() {
        if (fragmentContext == null) {
            fragmentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper fragmentContextBindingContext = fragmentContext;
        // If a wrapper already exists, the new activity must be the one it was built for;
        // otherwise checkState throws IllegalStateException.
        Preconditions.checkState(fragmentContextBindingContext == null || FragmentComponentManager.findActivity(fragmentContextBindingContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call this, and the flag makes injection run only on the first
        // call.
        if (!injected) {
            injected = true;
            ((PaymentOptionsInjector) generatedComponent()).inject((PaymentInvoiceOptionsFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach the host context is null; the method returns null unless
        // contextReady is true, in which case the earlier wrapper is returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return fragmentContext;
    }

}
