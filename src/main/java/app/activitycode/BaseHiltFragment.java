/*
 * Wires Hilt dependency injection into a view-binding fragment. It wraps the host context in a
 * Hilt fragment context wrapper, lazily builds one FragmentComponentManager, and injects on the
 * first attach. Both onAttach overloads go through ensureContextWrapper and the injected flag, so
 * injection runs at most once per instance. getContext and onGetLayoutInflater hand out the
 * wrapped context, so views inflated by subclasses resolve through the fragment component. The
 * default ViewModel factory is routed through Hilt's fragment factory.
 */
package app.activitycode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import az.unibank.mbanking.corporate.clean.ui.pelnelin.addnewactivitycode.AddActivityCodeFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.torvoza.FragmentContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import app.ui.base.BaseDocumentFragment;

import androidx.viewbinding.ViewBinding;

public abstract class BaseHiltFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseDocumentFragment<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Created lazily by ensureContextWrapper and kept for the fragment's lifetime;
     * onAttach(Activity) compares its activity against the newly attached one.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Holds the FragmentContextFix result captured when the wrapper is built; while the base
     * context is null, getContext returns the wrapper only if this is true.
     */
    public boolean componentInjected;
    /**
     * Volatile so that a thread seeing a non-null value in generatedComponent's unlocked check
     * also sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is set before the injector is called, so a second attach through either
        // overload skips injection.
        if (!injected) {
            injected = true;
            AddActivityCodeFragment_GeneratedInjector injector = (AddActivityCodeFragment_GeneratedInjector) generatedComponent();
            // the generated component only injects AddActivityCodeFragment
            AddActivityCodeFragment fragment = (AddActivityCodeFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // body of the base onAttach(Activity)
        super.onAttach(activity);
        boolean sameActivity = false;
        // A null wrapper means this is the first attach; otherwise the wrapper's activity must be
        // the new one, so re-attaching to a different activity fails the precondition below.
        if (this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            AddActivityCodeFragment_GeneratedInjector injector = (AddActivityCodeFragment_GeneratedInjector) generatedComponent();
            // the generated component only injects AddActivityCodeFragment
            AddActivityCodeFragment fragment = (AddActivityCodeFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the framework inflater's context so layouts inflated for this fragment get the
        // Hilt-aware context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check avoids synchronising on every call, and the
        // second check inside the lock stops two threads from each building a manager.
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
        // Before attach the base context is null, and this returns null instead of wrapping a null
        // context; once componentInjected is true, the existing wrapper is returned even when the
        // base context is null.
        if (super.getContext() == null && !componentInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // Only the first call builds the wrapper; later calls keep it even if the base context
        // changes.
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(superContext, this);
            componentInjected = FragmentContextFix.isGetContextFixDisabled(super.getContext());
        }
    }
}
