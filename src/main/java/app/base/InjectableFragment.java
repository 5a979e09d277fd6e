/*
 * Abstract fragment base that injects itself through Hilt on attach and hands out a Hilt context
 * wrapper as its context. Both onAttach overloads create the wrapper once and then call inject.
 * inject asks the lazily built fragment component for a FragmentInjector and runs injectFragment
 * at most once. onGetLayoutInflater and getContext both route through contexts wrapped for this
 * fragment, so views and callers see a context tied to it rather than the bare activity.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Created once, on the first attach or getContext call, and then kept.
     */
    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    /**
     * Copied from Hilt's FragmentGetContextFix flag; when it is true, getContext still returns the
     * wrapper after super.getContext() turns null.
     */
    public boolean parentContextAvailable;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public InjectableFragment() {
        super();
    }

    public InjectableFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = fragmentContextWrapper;
        // A wrapper from an earlier attach must belong to the same activity; attaching a retained
        // fragment to a new activity fails this check and throws IllegalStateException with the
        // given message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebuilt on a context wrapped for this fragment, so the views it inflates
        // get that context instead of the plain activity one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Volatile field plus a second check under the lock: the manager is created only once,
        // even if threads race.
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yb.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so the other onAttach overload or a later reattach
            // does not inject again.
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.injectFragment();
        }
    }

    @Override
    public Context getContext() {
        // Trace: before the first attach super.getContext() is null and the flag is false, so null
        // is returned. Once attached, the wrapper is returned. After detach it returns null again,
        // unless the flag was true, in which case the old wrapper is returned.
        if (super.getContext() == null && !parentContextAvailable) {
            return null;
        } else {
            initContextWrapper();
            return fragmentContextWrapper;
        }
    }
}
