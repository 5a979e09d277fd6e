package app.statement.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import az.unibank.mbanking.corporate.ui.account.statement.ShareStatementFragment;

import app.base.BaseDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import k8.i_2;

/**
 * Base for the share-statement fragment. It hands out a wrapped context and runs injection from
 * whichever attach callback arrives.
 */
public abstract class HiltStatementFragment extends BaseDialogFragment {
    public boolean injected4 = false;

    public ViewComponentManager$FragmentContextWrapper componentContext;

    public boolean hasParentContext;

    /**
     * Builds the wrapper once and keeps it until the fragment is discarded. Later calls reuse it,
     * so the attach checks below compare against the first context.
     */
    private void ensureContext() {
        if (componentContext == null) {
            var context = super.q();
            componentContext = new ViewComponentManager$FragmentContextWrapper(context, this);
            hasParentContext = wb.a_2.a(super.q());
        }
    }

    @Override
    public final void H(final Activity activity){
        super.H(activity);
        var componentContext = this.componentContext;
        // A second attach passes only when it is to the same activity. A retained fragment moved
        // to another activity fails here, because the cached wrapper still holds the old one.
        i_2.f(
                componentContext == null || dagger.hilt.android.internal.managers.f_2.c(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public final void I(final Context context){
        super.I(context);
        ensureContext();
        inject();
    }

    @Override
    public final LayoutInflater Q(final Bundle savedInstanceState){
        LayoutInflater inflater = super.Q(savedInstanceState);
        // Views inflated through this inflater get the wrapped context, not the plain one.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Context q(){
        // Null only while unattached with no parent context recorded. Otherwise the wrapper is
        // created on demand.
        if (super.q() == null && !hasParentContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    // Runs the generated member injection only once.
    @Override
    public final void inject() {
        // Both attach callbacks call inject(). The flag is set before the callback runs, so the
        // second call does nothing.
        if (!injected4) {
            injected4 = true;
            SelectionCallback callback = ((SelectionCallback) b());
            ShareStatementFragment fragment = ((ShareStatementFragment) (this));
            callback.onSelected();
        }
    }

}
