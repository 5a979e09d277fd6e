/*
 * Base fragment that supplies Hilt injection to its subclass. The first attach gets the generated
 * component and runs the injector once. The context and layout inflater are wrapped so views can
 * reach the fragment's component, and view models come from Hilt's default factory. The component
 * manager is created lazily under a lock and then shared by every caller. Injection casts the
 * fragment to ActivityCodeFragment, so any other subclass fails on attach.
 */
package activitycode.coroutines;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import app.torvoza.FragmentContextFix;
import app.ui.base.BaseDocumentFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBaseFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseDocumentFragment<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked first check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Keeps injection to a single run even when both onAttach overloads run for the same attach.
     */
    public boolean injected;
    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    public boolean getContextFixDisabled;

    public HiltBaseFragment() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.fragmentContextWrapper;
        // A repeat attach is accepted only for the activity the existing wrapper already points
        // at; a different one throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            Injectable injector = (Injectable) this.generatedComponent();
            // the injector only accepts an ActivityCodeFragment
            ActivityCodeFragment fragment = (ActivityCodeFragment) this;
            injector.inject();
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            Injectable injector = (Injectable) this.generatedComponent();
            ActivityCodeFragment fragment = (ActivityCodeFragment) this;
            injector.inject();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the fragment's context wrapper rather than the
        // plain context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the lock is taken only while no manager exists, and the inner check
        // stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                Object componentManager;
                if (this.componentManager == null) {
                    componentManager =  (new FragmentComponentManager(this));
                    this.componentManager = (FragmentComponentManager) componentManager;
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles view models it knows and delegates the rest to the superclass
        // factory.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        return factory;
    }

    @Override
    public final Context getContext() {
        // no context before attach unless the getContext fix is disabled
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        // Otherwise the wrapper is built on demand and returned in place of the raw context.
        this.initContextWrapper();
        return fragmentContextWrapper;
    }

    public final void initContextWrapper() {
        // Built once, so later calls keep the first wrapper, and onAttach(Activity) compares the
        // activity against it; the fix flag is read from the same parent context.
        if (fragmentContextWrapper == null) {
            Context parentContext = super.getContext();
            fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
            getContextFixDisabled = FragmentContextFix.isGetContextFixDisabled(super.getContext());
        }
    }
}
