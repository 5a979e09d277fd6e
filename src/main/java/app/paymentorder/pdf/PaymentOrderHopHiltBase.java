/*
 * Gives PaymentOrderHopFragment a Hilt context wrapper and a one-time injection. The wrapper and
 * the getContext fallback flag are both set from the base context when first needed. Each onAttach
 * overload builds them and then calls inject, and onGetLayoutInflater and getContext hand out the
 * wrapped context instead of the raw one.
 */
package app.paymentorder.pdf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import az.unibank.mbanking.corporate.ui.create.paymentorder.PaymentOrderHopFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.base.BaseDialogFragment;

public abstract class PaymentOrderHopHiltBase extends BaseDialogFragment {

    /**
     * Once non-null it is never replaced in this class, which is why a second attach must target
     * the same activity.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFallback;
    public boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to a new activity would still hold the old wrapper, so that case
        // fails with IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflate with the fragment context wrapper.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        // When both onAttach overloads run for one attach, this flag keeps the second one from
        // injecting again.
        if (!injected) {
            injected = true;
            // Throws ClassCastException here if the generated component does not implement
            // HopFragmentInjector.
            HopFragmentInjector injector = (HopFragmentInjector) generatedComponent();
            PaymentOrderHopFragment fragment = (PaymentOrderHopFragment) this;
            injector.injectPaymentOrderHopFragment();
        }
    }

    @Override
    public final Context getContext() {
        // Without a base context, the wrapper is only returned when the fallback is disabled.
        if (super.getContext() == null && !disableGetContextFallback) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
