/*
 * Generic fragment base that adds Hilt wiring to a document fragment. It lazily creates one
 * FragmentComponentManager and wraps the fragment's context and inflater with Hilt's wrapper. Both
 * onAttach overloads first ensure the wrapper, then cast the component to UserDetailInjector and
 * inject, and the injected flag stops any repeat. The default ViewModel factory is passed through
 * Hilt's fragment factory. The concrete instance must be a UserDetailFragment.
 */
package app.userdetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.torvoza.FragmentContextFix;
import app.ui.base.BaseDocumentFragment;
import dagger.hilt.internal.Preconditions;

import az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail.UserDetailFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class UserDetailFragmentBase<VB extends androidx.viewbinding.ViewBinding, VM extends ViewModel> extends BaseDocumentFragment<VB, VM> implements GeneratedComponentManager<Object> {

    /**
     * volatile, so the double-checked creation in generatedComponent() makes a fully built manager
     * visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards creation of componentManager; being final, every thread locks the same object.
     */
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextInjected;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when an existing wrapper belongs to another activity, meaning this fragment is
        // being attached to a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            UserDetailInjector injector = (UserDetailInjector) generatedComponent();
            UserDetailFragment fragment = (UserDetailFragment) this;
            injector.injectUserDetailFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            UserDetailInjector injector = (UserDetailInjector) generatedComponent();
            UserDetailFragment fragment = (UserDetailFragment) this;
            injector.injectUserDetailFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists. The inner check stops two
        // threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no base context before attach, null is returned unless the fix flag was set when
        // the wrapper was made.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        // Once created, the same wrapper is returned every time, because ensureContextWrapper()
        // only builds it while the field is null.
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the base context when the wrapper is created and is not
            // refreshed later.
            contextInjected = FragmentContextFix.isGetContextFixDisabled(super.getContext());
        }
    }
}
