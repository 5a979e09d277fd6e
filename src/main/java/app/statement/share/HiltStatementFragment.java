/*
 * Base class for the share-statement dialog fragment. It wraps the fragment's context in a Hilt
 * component context the first time one is needed, and rejects a second attach to a different
 * activity. Member injection runs once, from whichever onAttach overload runs first. getContext
 * and onGetLayoutInflater both hand out wrapped contexts, so inflated views see the component
 * context.
 */
package app.statement.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import az.unibank.mbanking.corporate.ui.account.statement.ShareStatementFragment;

import app.base.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class HiltStatementFragment extends BaseDialogFragment {
    /**
     * Set before injecting, so later attach calls do not inject again.
     */
    public boolean injected4 = false;

    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * True when Hilt's get-context fix is disabled. In that case getContext keeps returning the
     * wrapper after the base context is gone.
     */
    public boolean hasParentContext;

    private void ensureContext() {
        if (componentContext == null) {
            var context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Read once, together with creating the wrapper, from the context available at that
            // moment.
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Activity activity){
        super.onAttach(activity);
        var componentContext = this.componentContext;
        // The check passes on first attach, when there is no wrapper yet. It fails if a kept
        // fragment is attached to an activity other than the one its wrapper holds.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public final void onAttach(final Context context){
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState){
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext(){
        // Returns null while detached, unless the fix flag is disabled.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    // Runs the generated member injection only once.
    @Override
    public final void inject() {
        if (!injected4) {
            injected4 = true;
            SelectionCallback callback = ((SelectionCallback) generatedComponent());
            ShareStatementFragment fragment = ((ShareStatementFragment) (this));
            callback.onSelected();
        }
    }

}
