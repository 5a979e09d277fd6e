/*
 * Gives view-model fragments their dependencies from a Hilt fragment component. The first attach
 * through either overload wraps the base context, builds the component lazily, casts it to
 * FragmentInjector and injects this fragment as an ImageViewerFragment. The wrapper is then
 * returned by getContext and used by the layout inflater, and view models come from Hilt's factory
 * around the default one.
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

public abstract class HiltFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity act) {
        // Runs the base onAttach(Activity) first.
        super.onAttach(act);

        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.fragmentContextWrapper;
        // The wrapper is kept across attaches, so reattaching to a different activity than the one
        // it wraps fails this check.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == act, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            // The flag is set before injecting, so the other onAttach overload or a later attach
            // skips injection.
            this.injected = true;
            ((FragmentInjector) this.generatedComponent()).inject((ImageViewerFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Same as the Activity overload, but without the check for a changed activity.
        super.onAttach(context);
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) this.generatedComponent()).inject((ImageViewerFragment) this);
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater originalInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that can reach this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(originalInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first null check avoids locking once the manager exists; the second, under the lock,
        // stops two threads from both creating one.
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
        // Returns null only while there is no base context and the flag is unset; otherwise it
        // returns the wrapper, creating it if needed.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.initContext();
        return this.fragmentContextWrapper;
    }

    public final void initContext() {
        if (this.fragmentContextWrapper == null) {
            // Created only once; the flag read alongside decides whether getContext may return the
            // wrapper once the base context is gone.
            this.fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentContextFix.isGetContextFixDisabled(super.getContext());
        }
    }
}
