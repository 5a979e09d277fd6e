/*
 * Attaches a fragment to a Hilt component and injects it once. On the first attach, injectIfNeeded
 * wraps the host context. generatedComponent then creates the component manager under a lock, and
 * the resulting FragmentComponent performs the injection. Later calls reuse the cached wrapper and
 * manager. getContext, the layout inflater and the default ViewModel factory all go through that
 * wrapper or component.
 */
package activitycode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycodestatic.StaticActivityCodeFragment;
import app.ui.base.BaseDocumentFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import app.torvoza.FragmentContextFix;
import dagger.hilt.internal.Preconditions;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base fragment that lazily creates its Hilt component and injects itself once when attached.
 */
public abstract class BaseHiltFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseDocumentFragment<VB, VM> implements GeneratedComponentManager<Object> {

    /**
     * Cached wrapper around the base context, returned by getContext().
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * When set, getContext() keeps returning the wrapper after the base context is gone.
     */
    public boolean contextCreated;

    /*
     * Service component manager for this Fragment which creates and caches the component if needed.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    /**
     * Lock for the one-time creation of componentManager in generatedComponent. It is final, so
     * every thread synchronizes on the same object.
     */
    public final Object componentLock = new Object();

    /**
     * Set by whichever onAttach overload runs first, so injection happens at most once per
     * instance, even if both overloads run or attach repeats.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to another
        // activity, for example a retained fragment reattached to a recreated activity. On the
        // first attach the wrapper is null, so the check passes.
        Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Creates the context wrapper before injecting, so getContext already returns the wrapper
        // while injection runs.
        injectIfNeeded();
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            // Fails fast if a fragment other than StaticActivityCodeFragment extends this class.
            StaticActivityCodeFragment fragment = (StaticActivityCodeFragment) this;
            // The cast above throws ClassCastException if the generated component does not
            // implement FragmentComponent.
            component.injectStaticActivityCodeFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one does not check that a second attach uses the same
        // host.
        injectIfNeeded();
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            // Fails fast if a fragment other than StaticActivityCodeFragment extends this class.
            StaticActivityCodeFragment fragment = (StaticActivityCodeFragment) this;
            component.injectStaticActivityCodeFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Rewraps the inflater's context, so views inflated for this fragment resolve against the
        // fragment's component rather than only the activity's.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The unlocked read skips the lock once the manager exists. The
        // second read stops two threads that both saw null from creating two managers. The
        // volatile field publishes the new manager to other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * @return the Context this Fragment is currently associated with.
     */
    @Override
    public final Context getContext() {
        // Before any attach, and after detach unless contextCreated is set, callers get null
        // instead of a wrapper around no context.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        injectIfNeeded();
        return contextWrapper;
    }

    public final void injectIfNeeded() {
        // Runs only once per instance. Later calls keep the first wrapper, even if the base
        // context changes.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(
                    super.getContext(),
                    this);
            // Evaluated once, together with the wrapper. When true, getContext keeps returning the
            // wrapper after the base context becomes null.
            contextCreated = FragmentContextFix.isGetContextFixDisabled(super.getContext());
        }
    }
}
