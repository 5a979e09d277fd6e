/*
 * Fragment base that gives Hilt a component per fragment instance and runs injection once, on the
 * first onAttach. The component manager is built lazily by generatedComponent. The Hilt context
 * wrapper is built once by ensureContext and then reused by getContext and onAttach, while the
 * layout inflater and default ViewModel factory are both routed through Hilt. Injection casts the
 * component to FragmentInjector and requires the concrete class to be PelneLinMainFragment.
 */
package app.pelnelin.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseDocumentFragment;

import az.unibank.mbanking.corporate.clean.ui.pelnelin.main.PelneLinMainFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment<VB extends androidx.viewbinding.ViewBinding, VM extends ViewModel> extends BaseDocumentFragment<VB, VM> implements GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Result of the FragmentGetContextFix flag check; when true, getContext returns the wrapper
     * even while super.getContext() is null.
     */
    public boolean injected;
    /**
     * Volatile together with componentLock, so the double-checked creation in generatedComponent
     * publishes a fully built manager to every thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injection so that repeated onAttach calls, from either overload, inject only once per
     * instance.
     */
    public boolean fragmentInjected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper2 = this.contextWrapper;
        // A fragment reattached to a different activity fails this check with
        // IllegalStateException, because the cached wrapper still resolves to the earlier
        // activity.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!this.fragmentInjected) {
            this.fragmentInjected = true;
            FragmentInjector injector = (FragmentInjector) this.generatedComponent();
            // Fails fast unless this is a PelneLinMainFragment.
            PelneLinMainFragment mainFragment = (PelneLinMainFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!this.fragmentInjected) {
            this.fragmentInjected = true;
            FragmentInjector injector = (FragmentInjector) this.generatedComponent();
            // Fails fast unless this is a PelneLinMainFragment.
            PelneLinMainFragment mainFragment = (PelneLinMainFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the returned inflater get the Hilt fragment context wrapper as their
        // context instead of the plain cloned one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework's default factory to Hilt, which returns the factory this fragment's
        // ViewModelProvider uses.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless injected was set. Once the wrapper exists, it is
        // returned even if super.getContext() is null.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    public final void ensureContext() {
        HiltFragment mFragment = this;
        if (mFragment.contextWrapper == null) {
            // Wraps whatever super.getContext() returns at this moment; once set, the wrapper is
            // never rebuilt, even after a later attach.
            mFragment.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            mFragment = this;
            mFragment.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
