/*
 * Dialog fragment base that ties Hilt injection to the fragment lifecycle. Both onAttach overloads
 * first create a context wrapper once and then call inject(). inject() casts the component to
 * FragmentInjector and injects only on the first attach. getContext() and onGetLayoutInflater()
 * return Hilt's fragment context wrapper instead of the plain host context. The concrete instance
 * must be an OthersFragment, because inject() casts to it.
 */
package app.company;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseDialogFragment;
import app.torvoza.FragmentContextFix;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ProfileFragmentBase extends BaseDialogFragment {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextInjected;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // The check fails when the fragment is attached again to a different activity than the one
        // its existing wrapper was built for.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        ensureContextWrapper();
        inject();

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);

        return LayoutInflater.from(
            FragmentComponentManager.createContextWrapper(baseInflater, this));

    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            OthersFragment fragment = (OthersFragment) this;
            injector.injectOthersFragment();
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, the base context is null. In that case null is returned unless the fix
        // flag set contextInjected.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    private void ensureContextWrapper() {

        // The wrapper is built on first need and then kept, so later calls reuse it.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentContextFix.isGetContextFixDisabled(super.getContext());

        }

    }
}
