/*
 * Base dialog fragment for the enter-password screen that connects Hilt injection to the fragment
 * lifecycle. On attach it builds, once, a Hilt fragment context wrapper around the host context,
 * then injects through the generated component. getContext and onGetLayoutInflater return wrapped
 * contexts, so later lookups and inflated views resolve against the fragment's component. The
 * wrapper and flags belong to one instance, so the fragment must not be kept across different host
 * activities.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import az.unibank.mbanking.corporate.ui.auth.EnterPasswordFragment;

import app.base.BaseDialogFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltEnterPasswordBaseFragment extends BaseDialogFragment {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Records the library's get-context-fix flag for the base context, read together with the
     * wrapper; getContext checks it when the base context is gone.
     */
    public boolean hasHiltContext;
    public boolean injected = false;

    /**
     * Builds the wrapper only on the first call; later calls keep it even if the base context
     * changes, which is why onAttach(Activity) checks the activity.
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
        // A wrapper left from an earlier attach must belong to this same activity; otherwise
        // checkState throws IllegalStateException before any injection.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // If both onAttach overloads run for one attach, the injected flag turns the second inject
        // call into a no-op.
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context so that views this fragment inflates see its Hilt
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void inject() {
        // The flag is set before the component call, so repeated attaches never inject twice.
        if (!this.injected) {
            this.injected = true;
            EnterPasswordInjector injector = (EnterPasswordInjector) generatedComponent();
            EnterPasswordFragment fragment = (EnterPasswordFragment) this;
            injector.injectEnterPasswordFragment();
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
