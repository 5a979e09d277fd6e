/*
 * Base for Hilt-injected document fragments: it replaces the fragment's context and layout
 * inflater with Hilt context wrappers, supplies Hilt's view model factory, and injects once on
 * attach. The wrapper is created lazily by ensureContext, which getContext and both onAttach
 * overloads call. The component used for injection comes from generatedComponent, which builds one
 * FragmentComponentManager on first use. Injection needs the wrapper to exist first, so
 * ensureContext runs before generatedComponent during attach.
 */
package app.fragment3;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeFragment;
import app.ui.base.BaseDocumentFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseHiltFragment<VB extends androidx.viewbinding.ViewBinding, VM extends ViewModel> extends BaseDocumentFragment<VB, VM>
        implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper fragmentContext;
    /**
     * Holds the result of Hilt's getContext fix flag; when true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    public boolean contextInitialized;

    /**
     * Wraps the default view model factory of this Fragment with the Hilt factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, and after detach unless contextInitialized keeps the old
        // wrapper in use.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContext();
        return fragmentContext;
    }

    public final void ensureContext() {
        // Builds the wrapper only once; later calls, including re-attach, reuse it.
        if (fragmentContext == null) {
            fragmentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = fragmentContext;
        // A wrapper left from an earlier attach must belong to the same activity; attaching to a
        // different one throws IllegalStateException with this message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContext();
        // Both onAttach overloads can run for one attach, so the injected flag keeps injection to
        // a single pass.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Casts to the concrete fragment type before injecting
            ObjectCodeFragment fragment = (ObjectCodeFragment) this;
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
            // Casts to the concrete fragment type before injecting
            ObjectCodeFragment fragment = (ObjectCodeFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so views inflated by this fragment also see the Hilt
        // wrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Returns the generated component used by Hilt to inject the Fragment, creating
     * the component manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field allows a lock-free read once it is set, and
        // the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public boolean injected = false;
}
