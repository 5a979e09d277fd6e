package yb;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.s0_2;

import app.base.AppComponent;

import c9.f_2;

import java.util.Set;

import m7.e1_2;

public final class a_2 {
    /**
     * Builds the view-model factory for a fragment. When no delegate is given, it falls back to an
     * n0_2 built from the application, the fragment and its arguments.
     */
    public static yb.b_2 a(Fragment owner, s0_2.b_2 delegateFactory) {
        c_2 components = ((b_2) e1_2.m(b_2.class, owner)).a();
        components.getClass();
        // The same arguments bundle goes to both the fallback and the Hilt factory.
        Bundle arguments = owner.v;
        if (delegateFactory == null) {
            delegateFactory = new n0_2(components.a, owner, arguments);
        }
        return new yb.b_2(owner, arguments, components.b, delegateFactory, components.c);
    }

    public interface b_2 {
        c_2 a();
    }

    public interface a_3 {
        c_2 a();
    }

    public static final class c_2 {
        public final Application a;
        public final Set<String> b;
        public final xb.a_2 c;

        public c_2(Application application, f_2 hiltViewModelKeys, AppComponent.ActivityComponentBuilder defaultFactoryProvider) {
            this.a = application;
            this.b = hiltViewModelKeys;
            this.c = defaultFactoryProvider;
        }
    }
}
