package ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.s0_2;

import app.ui.base.BaseDocumentFragment;

import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfostatic.StaticPersonalInfoFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import k8.i_2;

/**
 * Base class for Hilt fragments: wraps the fragment context and injects the fragment on its
 * first attach.
 */
public abstract class BaseHiltFragment<VB extends m1.a_2, VM extends p0_2> extends BaseDocumentFragment<VB, VM> implements ac.b_2 {

    /**
     * Built once, on first need, from the base context at that moment, then reused.
     */
    public ViewComponentManager$FragmentContextWrapper contextWrapper = null;

    public boolean disableGetContextFallback;

    /**
     * Volatile so the unlocked null check in b() sees a fully built instance.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager = null;

    public final Object componentLock = new Object();
    /**
     * Lets injection run once even though both attach callbacks reach it.
     */
    public boolean injected = false;

    @Override
    public final void H(Activity activity) {
        // Sets the inherited flag instead of calling through to super.
        T = true;
        // A reattach must come from the activity the wrapper was built on.
        boolean hasContextWrapper =
                contextWrapper == null
                        || dagger.hilt.android.internal.managers.f_2.c(contextWrapper) == activity;
        i_2.f(
                hasContextWrapper,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) b();
            StaticPersonalInfoFragment fragment = (StaticPersonalInfoFragment) this;
            injector.injectStaticPersonalInfoFragment();
        }
    }

    @Override
    public final void I(Context context) {
        super.I(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) b();
            StaticPersonalInfoFragment fragment = (StaticPersonalInfoFragment) this;
            injector.injectStaticPersonalInfoFragment();
        }
    }

    @Override
    public final LayoutInflater Q(Bundle savedInstanceState) {
        // Inflate with the fragment context wrapper.
        LayoutInflater inflater = super.Q(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }


    @Override
    public final Object b() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                // This second check under the lock stops two threads from each creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final s0_2.b_2 l() {
        return yb.a_2.a(this, super.l());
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

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.q(), this);
            // Read once, from the same base context used to build the wrapper.
            disableGetContextFallback = wb.a_2.a(super.q());
        }
    }

}
