/*
 * Base for view-model fragments that get their dependencies from a Hilt fragment component. On the
 * first attach it wraps the base context and injects once through a component that is built
 * lazily. The layout inflater and getContext both hand out the component-aware wrapper, and view
 * models come from Hilt's factory layered over the default one. The wrapper is created once and
 * kept, so a later attach to a different activity fails the state check.
 */
package app.fileviewer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base2.BaseViewModelFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.torvoza.FragmentContextFix;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDialogFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    /**
     * Set by initContext from FragmentContextFix. When true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    public boolean contextReady;
    /**
     * Created at most once under componentLock. It is volatile so that the unlocked first check
     * sees a fully built instance.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so the second onAttach overload, or a later attach, does not inject
     * again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity paramActivity) {
        // Runs the base onAttach(Activity) first.
        super.onAttach(paramActivity);

        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.fragmentContextWrapper;
        // A retained fragment reattached to a new activity would keep a wrapper around the old
        // one. The activity found in the existing wrapper must therefore be the one passed in.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            // The generated component must implement Injectable, or this cast throws
            // ClassCastException.
            Injectable injectable = (Injectable)this.generatedComponent();
            // the cast still checks that this is the expected fragment type
            PdfViewerFragment fragment = (PdfViewerFragment) this;
            injectable.injectMembers();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Same setup as the Activity overload, but without the check for a changed activity.
        super.onAttach(context);
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            Injectable injectable = (Injectable)this.generatedComponent();
            // the cast still checks that this is the expected fragment type
            PdfViewerFragment fragment = (PdfViewerFragment) this;
            injectable.injectMembers();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater originalInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so that views inflated for this fragment can reach the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(originalInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The outer null check skips the lock once the manager exists, and
        // the inner one stops two threads from each creating a manager.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag unset, this returns null, as a detached plain fragment
        // would.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.initContext();
        return this.fragmentContextWrapper;
    }

    public final void initContext() {
        if (this.fragmentContextWrapper == null) {
            // Built once over the base context; later calls leave both the wrapper and the flag
            // unchanged.
            this.fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentContextFix.isGetContextFixDisabled(super.getContext());
        }
    }
}
