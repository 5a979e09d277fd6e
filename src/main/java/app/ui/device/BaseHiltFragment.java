/*
 * Base fragment that wires Hilt injection into a view-binding fragment. On the first attach it
 * wraps the host context in a Hilt fragment context and builds the component manager lazily. It
 * then casts the generated component to RegisterDeviceInjector and asks it to inject; later
 * attaches skip this step. getContext, the layout inflater and the default view model factory all
 * go through Hilt, so they resolve from this fragment's component. Both onAttach overloads cast
 * this to RegisterDeviceFragment, so any other subclass fails there.
 */
package app.ui.device;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.torvoza.FragmentContextFix;
import app.ui.base.BaseDocumentFragment;

import az.unibank.mbanking.corporate.clean.ui.pelnelin.credentials.RegisterDeviceFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseDocumentFragment<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Created once, on the first attach or getContext call, and reused afterwards.
     */
    public ViewComponentManager.FragmentContextWrapper fragmentContext;
    /**
     * Set from FragmentContextFix; when true, getContext goes on returning the wrapper even when
     * the base context is null.
     */
    public boolean contextInjected;
    public final Object componentLock = new Object();
    /**
     * volatile, so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Stops a second injection, since both onAttach overloads can run during one attach.
     */
    public boolean injected = false;
    public final void initFragmentContext() {
        if (this.fragmentContext == null) {
            this.fragmentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentContextFix.isGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.fragmentContext;
        boolean sameActivity = true;
        // Attaching to a different activity than the one the existing wrapper points at fails this
        // precondition.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initFragmentContext();
        if (!this.injected) {
            this.injected = true;
            // A ClassCastException is thrown here if the component is not a RegisterDeviceInjector
            // or the fragment is not a RegisterDeviceFragment.
            RegisterDeviceInjector registerDeviceInjector = (RegisterDeviceInjector) generatedComponent();
            RegisterDeviceFragment registerDeviceFragment = (RegisterDeviceFragment) this;
            registerDeviceInjector.injectRegisterDeviceFragment();
        }
    }
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initFragmentContext();
        if (!this.injected) {
            this.injected = true;
            RegisterDeviceInjector registerDeviceInjector = (RegisterDeviceInjector) generatedComponent();
            RegisterDeviceFragment registerDeviceFragment = (RegisterDeviceFragment) this;
            registerDeviceInjector.injectRegisterDeviceFragment();
        }
    }
    @Override
    public Object generatedComponent() {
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
        // Wraps the default factory so that Hilt-annotated view models are created by Hilt and all
        // others by the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initFragmentContext();
        return this.fragmentContext;
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Inflated views get a Hilt-aware context, so they can be injected from this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }
}
