package app.requests;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.s0_2;

import app.ui.base.BaseDocumentFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Fragment base that supplies a wrapped context and runs member injection once per instance.
 */
public abstract class HiltFragmentBase<VB extends m1.a_2, VM extends p0_2> extends BaseDocumentFragment<VB, VM> implements ac.b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean injected = false;
    public boolean isDefaultContext;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper around the inflater is made for each call, so inflated views see this
        // fragment's wrapper context.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    /**
     * The wrapper and isDefaultContext are set only on the first call. Later changes to the base
     * context are not picked up.
     */
    public final void injectContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            this.isDefaultContext = wb.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless isDefaultContext was captured as true.
        if (super.getContext() == null && !this.isDefaultContext) {
            return null;
        }
        injectContext();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper currentWrapper = this.contextWrapper;
        // The check always passes on the first attach, because no wrapper exists yet.
        k8.i_2.f(currentWrapper == null || dagger.hilt.android.internal.managers.f_2.c(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        // The flag keeps injection to a single run when both onAttach overloads are called.
        if (!this.injected) {
            this.injected = true;
            RequestFragmentComponent component = (RequestFragmentComponent) b();
            // checks that this is the fragment type being injected
            RequestListFragment fragment = (RequestListFragment) this;
            component.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        if (!this.injected) {
            this.injected = true;
            RequestFragmentComponent component = (RequestFragmentComponent) b();
            // checks that this is the fragment type being injected
            RequestListFragment fragment = (RequestListFragment) this;
            component.inject();
        }
    }

    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();

    /**
     * Double-checked locking. The field is volatile so that other threads never see a partly built
     * manager.
     */
    @Override
    public final Object b() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final s0_2.b_2 getDefaultViewModelProviderFactory() {
        // Passes the framework default as the delegate for classes without a Hilt key.
        return yb.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
