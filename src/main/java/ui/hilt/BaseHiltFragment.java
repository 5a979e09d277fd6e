/*
 * Adds Hilt support to a view-binding document fragment. The component manager is created lazily
 * under a lock, and a context wrapper is built once from the base context. Each onAttach overload
 * builds that wrapper before a one-time injection. Injection always casts this to
 * StaticPersonalInfoFragment, so attaching any other subclass throws ClassCastException.
 */
package ui.hilt;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseDocumentFragment;

import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfostatic.StaticPersonalInfoFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

/**
 * Base class for Hilt fragments: wraps the fragment context and injects the fragment on its
 * first attach.
 */
public abstract class BaseHiltFragment<VB extends androidx.viewbinding.ViewBinding, VM extends ViewModel> extends BaseDocumentFragment<VB, VM> implements GeneratedComponentManager<Object> {

    /**
     * Only assigned while null, so after the first build it stays bound to that host.
     * onAttach(Activity) depends on that.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper = null;

    public boolean disableGetContextFallback;

    /**
     * Declared volatile so the lock-free null check in generatedComponent sees a fully constructed
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager = null;

    /**
     * Serializes manager creation so that concurrent first calls create only one manager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        // Runs the base onAttach(Activity) first.
        super.onAttach(activity);
        // True when no wrapper exists yet or the wrapper already belongs to this activity. A
        // different activity makes the check below throw IllegalStateException.
        boolean hasContextWrapper =
                contextWrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(
                hasContextWrapper,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // This flag stops the other onAttach overload from injecting a second time during the same
        // attach.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            StaticPersonalInfoFragment fragment = (StaticPersonalInfoFragment) this;
            injector.injectStaticPersonalInfoFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Follows the same order as the Activity overload, minus the activity check: base attach,
        // then the wrapper, then injection once.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            StaticPersonalInfoFragment fragment = (StaticPersonalInfoFragment) this;
            injector.injectStaticPersonalInfoFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflate with the fragment context wrapper.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner one stops two threads that both saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yb.a_2.a(this, super.getDefaultViewModelProviderFactory());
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

    public final void ensureContextWrapper() {
        // Both fields come from the context present at this first call. Later calls leave them
        // untouched, even if the base context changes.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFallback = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

}
