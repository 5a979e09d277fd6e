/*
 * Base dialog fragment for the initial-password screen that adds Hilt injection to the lifecycle.
 * Either onAttach overload builds the fragment context wrapper on first use and then runs inject,
 * which calls the generated component's SignInCallback only once. getContext and
 * onGetLayoutInflater hand out contexts wrapped around that component, and they depend on the
 * wrapper built during attach. Each instance holds its own wrapper and flags, so the fragment must
 * not be reused under another activity.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import az.unibank.mbanking.corporate.ui.auth.InitialPasswordFragment;

import app.base.BaseDialogFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltInitialPasswordBaseFragment extends BaseDialogFragment {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Holds the library's get-context-fix flag, captured when the wrapper is first created and
     * used by getContext once the base context is null.
     */
    public boolean hasHiltContext;
    public boolean injected = false;

    /**
     * Lazy and single-shot: the first base context seen decides the wrapper for this instance.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // If a wrapper already exists, its activity must be the one now attaching, otherwise
        // IllegalStateException is thrown and injection never runs.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // May follow an earlier inject call for the same attach; the injected flag keeps the
        // component call to one.
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context wrapped around its Hilt component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void inject() {
        // Guard flag set first, so later lifecycle calls skip the component entirely.
        if (!this.injected) {
            this.injected = true;
            SignInCallback callback = (SignInCallback) generatedComponent();
            InitialPasswordFragment fragment = (InitialPasswordFragment) this;
            callback.onFinished();
        }
    }

    // Without a base context and with the fix enabled, report no context yet
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
