/*
 * Gives a dialog fragment Hilt dependency injection. On attach it wraps the host context in a
 * fragment context wrapper and then injects once. The same wrapper is returned from getContext and
 * used to build the layout inflater, so views created by the fragment see the injected component.
 * The wrapper is created lazily and kept for the fragment's life, and the injected flag makes any
 * later attach skip injection.
 */
package app.payments.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseDialogFragment;
import az.unibank.mbanking.corporate.ui.payments.TemplateDetailFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class HiltFragmentBase extends BaseDialogFragment {

    /**
     * Created once by initializeComponentContext and reused afterwards; it stays null until the
     * first attach, or until getContext is called while a host exists.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Holds Hilt's getContext-fix flag. When it is true, getContext keeps returning the wrapper
     * even after the base context is gone.
     */
    public boolean contextWrapped;
    public boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
        // A retained fragment reattached to a different activity would keep a wrapper around the
        // old one, so a mismatch fails immediately instead of injecting against a stale activity.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call this method, so the flag keeps injection to a single run
        // per fragment instance.
        if (this.injected) return;

        this.injected = true;
        Refreshable component = (Refreshable) generatedComponent();
        // The cast means only a TemplateDetailFragment subclass can attach; any other subclass
        // throws ClassCastException here.
        TemplateDetailFragment fragment = (TemplateDetailFragment) this;
        component.refresh();
    }

    @Override
    public final Context getContext() {
        // While detached this returns null, as a hostless fragment does, unless the fix flag
        // allows the wrapper to be returned.
        if (super.getContext() == null && !this.contextWrapped) return null;

        this.initializeComponentContext();
        return this.componentContext;
    }
}
