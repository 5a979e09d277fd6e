package app.paymentorder.pdf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import az.unibank.mbanking.corporate.ui.create.paymentorder.PaymentOrderFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import app.base.BaseDialogFragment;

/**
 * Hilt base for {@link PaymentOrderFragment}: wraps the fragment context and injects the
 * fragment on its first attach.
 */
public abstract class PaymentOrderHiltBase extends BaseDialogFragment {

    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFallback;
    public boolean injected = false;

    private void ensureContextWrapper() {
        // Built once from the first base context seen and never rebuilt.
        if (contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.q(), this);
            this.disableGetContextFallback = wb.a_2.a(super.q());
        }
    }

    @Override
    public final void H(Activity activity) {
        // Unlike BaseHiltFragment, super runs first, then the activity check.
        super.H(activity);
        // A reattach must come from the activity the wrapper was built on.
        k8.i_2.f(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void I(Context context) {
        super.I(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater Q(Bundle savedInstanceState) {
        // Inflate with the fragment context wrapper.
        LayoutInflater inflater = super.Q(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            PaymentOrderFragmentInjector injector = (PaymentOrderFragmentInjector) b();
            PaymentOrderFragment fragment = (PaymentOrderFragment) this;
            injector.injectPaymentOrderFragment();
        }
    }

    @Override
    public final Context q() {
        // Without a base context, the wrapper is only returned when the fallback is disabled.
        if (super.q() == null && !disableGetContextFallback) {
            // The flag stays false until the wrapper is built, so this returns null while there is
            // no base context.
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
