/*
 * Adds Hilt context wrapping and one-time member injection to a view-binding fragment base.
 * `onAttach` creates a Hilt fragment context wrapper once, then requests the fragment component
 * from `generatedComponent()` and injects once. `getContext()` and `onGetLayoutInflater` hand out
 * that wrapper so views and callers reach the fragment component. `generatedComponent()` creates
 * its component manager lazily under double-checked locking. The default ViewModel factory goes
 * through `yb.a_2`, so Hilt view models are built by Hilt.
 */
package app.requests;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseDocumentFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Injection casts `this` to `RequestListFragment`, so attaching any other subclass throws
 * `ClassCastException` in `onAttach`.
 */
public abstract class HiltFragmentBase<VB extends androidx.viewbinding.ViewBinding, VM extends ViewModel> extends BaseDocumentFragment<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Built on the first `injectContext()` call and kept afterwards. `onAttach(Activity)` also
     * uses it to check which activity the fragment was first attached to.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Makes injection run at most once, even when both `onAttach` overloads run or the fragment
     * attaches again.
     */
    public boolean injected = false;
    /**
     * True when Hilt's fragment `getContext` fix is disabled. In that case `getContext()` keeps
     * returning the cached wrapper even after the fragment's own context is gone.
     */
    public boolean isDefaultContext;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflation gets a fresh wrapper around the parent inflater, so inflated views can
        // look up the fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void injectContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the same base context that the wrapper was built on, and only
            // once.
            this.isDefaultContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When detached and the fix is active, this returns null like a plain fragment instead of
        // a stale wrapper.
        if (super.getContext() == null && !this.isDefaultContext) {
            return null;
        }
        injectContext();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper currentWrapper = this.contextWrapper;
        // Throws if a wrapper already exists but belongs to a different activity, which happens
        // when one fragment instance is attached to a second activity.
        dagger.hilt.internal.Preconditions.checkState(currentWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        if (!this.injected) {
            this.injected = true;
            // The generated component must implement `RequestFragmentComponent`; otherwise this
            // cast throws.
            RequestFragmentComponent component = (RequestFragmentComponent) generatedComponent();
            // checks that this is the fragment type being injected
            RequestListFragment fragment = (RequestListFragment) this;
            component.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        if (!this.injected) {
            this.injected = true;
            RequestFragmentComponent component = (RequestFragmentComponent) generatedComponent();
            // checks that this is the fragment type being injected
            RequestListFragment fragment = (RequestListFragment) this;
            component.inject();
        }
    }

    /**
     * Volatile so that a thread skipping the lock in `generatedComponent()` sees a fully built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test avoids locking once the manager is set, and
        // the locked test stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so Hilt-annotated view models come from Hilt, and all other view
        // models from the base factory.
        return yb.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
