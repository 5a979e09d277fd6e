/*
 * Generic base for view-binding and view-model document fragments that connects them to Hilt. It
 * builds the fragment component lazily under a lock and wraps the host context in a Hilt context
 * wrapper on first need. It injects once on attach and routes both the layout inflater and the
 * default ViewModel factory through Hilt. onAttach and getContext both go through ensureContext,
 * so the wrapper exists before either one uses it.
 */
package personalinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfo.PersonalInfoFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.torvoza.FragmentContextFix;

import dagger.hilt.internal.Preconditions;

import app.ui.base.BaseDocumentFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseDocumentFragment<VB, VM> implements GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper fragmentContext;
    /**
     * Volatile together with componentLock, so the double-checked creation in generatedComponent
     * builds only one manager across threads.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean contextReady;
    public final Object componentLock = new Object();
    /**
     * Guards injection so it runs only on the first of possibly several onAttach calls.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextBindingContext = fragmentContext;
        // A second attach must come from the activity the existing wrapper belongs to; otherwise
        // IllegalStateException is thrown.
        Preconditions.checkState(fragmentContextBindingContext == null || FragmentComponentManager.findActivity(fragmentContextBindingContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // The cast throws ClassCastException unless this instance is a PersonalInfoFragment.
            PersonalInfoFragment fragment = (PersonalInfoFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            PersonalInfoFragment fragment = (PersonalInfoFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first null check skips locking once the manager exists; the second, inside the lock,
        // stops two threads both creating one.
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
        // Wraps the superclass factory so that Hilt view models can be created, with the wrapped
        // factory handling the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null while the host context is absent and contextReady is false; otherwise it
        // returns the wrapper, creating it if needed.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return fragmentContext;
    }

    public final void ensureContext() {
        if (fragmentContext == null) {
            Context context = super.getContext();
            fragmentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // contextReady is read once, when the wrapper is created, and is not re-read later.
            contextReady = FragmentContextFix.isGetContextFixDisabled(super.getContext());
        }
    }

}
