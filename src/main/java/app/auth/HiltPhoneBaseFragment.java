/*
 * Gives PhoneFragment a context wrapped by Hilt and runs its injection once. Either onAttach
 * overload builds the wrapper around the base context and caches it in contextWrapper, then calls
 * inject. inject casts the generated component to PhoneFragmentInjector and hands it the fragment.
 * getContext and onGetLayoutInflater both hand out the wrapped context, so whatever is built from
 * them reaches the fragment's component. A repeated attach reuses the cached wrapper, the injected
 * flag stops a second injection, and a re-attach to a different activity fails the state check.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import az.unibank.mbanking.corporate.ui.auth.PhoneFragment;

import app.base.BaseDialogFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base for PhoneFragment. It supplies a wrapped context and injects once on first attach.
 */
public abstract class HiltPhoneBaseFragment extends BaseDialogFragment {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hasHiltContext;
    public boolean injected = false;

    /**
     * Builds the wrapper only once; hasHiltContext is read from the same base context at that
     * moment and stays fixed afterwards.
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
        // Passes on the first attach, when no wrapper exists yet; after that it throws unless the
        // cached wrapper belongs to the activity now attaching.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater's context means views inflated by this fragment also reach its
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // The flag is set before the cast and the call, so a failure in either still counts as
            // injected and is not retried.
            this.injected = true;
            PhoneFragmentInjector callback = (PhoneFragmentInjector) generatedComponent();
            // The cast fails unless the subclass is PhoneFragment.
            PhoneFragment fragment = (PhoneFragment) this;
            callback.injectPhoneFragment(fragment);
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
