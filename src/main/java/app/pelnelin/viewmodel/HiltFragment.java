package app.pelnelin.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.s0_2;

import app.ui.base.BaseDocumentFragment;

import az.unibank.mbanking.corporate.clean.ui.pelnelin.main.PelneLinMainFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import k8.i_2;

/**
 * Builds its component lazily and injects once, on whichever attach callback runs first.
 */
public abstract class HiltFragment<VB extends m1.a_2, VM extends p0_2> extends BaseDocumentFragment<VB, VM> implements ac.b_2 {

    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean injected;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean fragmentInjected = false;

    @Override
    public final void H(Activity activity) {
        this.T = true;
        ViewComponentManager$FragmentContextWrapper contextWrapper2 = this.contextWrapper;
        i_2.f(contextWrapper2 == null || dagger.hilt.android.internal.managers.f_2.c(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        // The flag keeps inject() to a single call per instance, even when both attach callbacks
        // run.
        if (!this.fragmentInjected) {
            this.fragmentInjected = true;
            // Cast fails unless the component object implements FragmentInjector.
            FragmentInjector injector = (FragmentInjector) this.b();
            // Fails fast unless this is a PelneLinMainFragment.
            PelneLinMainFragment mainFragment = (PelneLinMainFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void I(Context context) {
        super.I(context);
        ensureContext();
        if (!this.fragmentInjected) {
            this.fragmentInjected = true;
            FragmentInjector injector = (FragmentInjector) this.b();
            // Fails fast unless this is a PelneLinMainFragment.
            PelneLinMainFragment mainFragment = (PelneLinMainFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater Q(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.Q(savedInstanceState);
        // Views inflated through this inflater get a context wrapper bound to this fragment.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(cloneInContext, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking. The volatile field publishes the finished manager, and the lock
        // ensures only one is built.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final s0_2.b_2 l() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.l());
    }

    @Override
    public final Context q() {
        // Before attach this returns null unless injected was set. Once the wrapper exists, it is
        // returned even if super.q() is null.
        if (super.q() == null && !this.injected) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    public final void ensureContext() {
        HiltFragment mFragment = this;
        // The wrapper is built once and never replaced. injected keeps the flag value read at that
        // moment.
        if (mFragment.contextWrapper == null) {
            mFragment.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.q(), this);
            mFragment = this;
            mFragment.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.q());
        }
    }
}
