/*
 * Generic fragment base, typed by a view binding and a view model, that injects itself through
 * Hilt on attach. It works like InjectableFragment, but every override is final, so subclasses
 * cannot change attach, inflation or context handling. Injection goes through a
 * MerchantListInjector taken from the lazily created fragment component, and it succeeds only when
 * this instance is a MerchantListFragment2. The inflater and getContext both hand out one Hilt
 * context wrapper created for this fragment.
 */
package app.fragment2;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.ui.base.BaseDocumentFragment;

public abstract class ViewBindingFragment<VB extends androidx.viewbinding.ViewBinding, VM extends ViewModel> extends BaseDocumentFragment<VB, VM> implements GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    public boolean parentContextAvailable;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = fragmentContextWrapper;
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to another
        // activity, so this fragment cannot be reattached to a new activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            // injected is set before the cast and the call, so whichever onAttach overload runs
            // first does the injection and later calls skip it.
            injected = true;
            MerchantListInjector injector = (MerchantListInjector) generatedComponent();
            // Only the expected fragment type may be injected here
            MerchantListFragment2 fragment = (MerchantListFragment2) this;
            injector.injectMerchantListFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            MerchantListInjector injector = (MerchantListInjector) generatedComponent();
            // Only the expected fragment type may be injected here
            MerchantListFragment2 fragment = (MerchantListFragment2) this;
            injector.injectMerchantListFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapped for it instead of the plain
        // activity context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Created at most once under the lock; the volatile read lets later calls skip locking.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yb.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (fragmentContextWrapper == null) {
            // Built only once; later calls keep the first wrapper and the first flag value.
            fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, the base context is null and the flag is false, so null is returned.
        // After a detach, the old wrapper is still returned only if the FragmentGetContextFix flag
        // was true when the wrapper was built.
        if (super.getContext() == null && !parentContextAvailable) {
            return null;
        } else {
            initContextWrapper();
            return fragmentContextWrapper;
        }
    }
}
