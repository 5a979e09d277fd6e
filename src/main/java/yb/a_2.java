/*
 * Builds the default ViewModel factory for a Hilt fragment. The fragment's entry point provides
 * the application, the set of Hilt view model class names and a component builder. These go into a
 * `b_2` together with a delegate factory. When the caller passes no delegate, a
 * `SavedStateViewModelFactory` over the fragment's arguments is used.
 */
package yb;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import app.base.AppComponent;

import java.util.Set;

public final class a_2 {
    public static yb.b_2 a(Fragment owner, ViewModelProvider.Factory delegateFactory) {
        // Throws if the fragment's component does not expose the `b_2` entry point.
        c_2 components = EntryPoints.get(owner, b_2.class).a();
        components.getClass();
        Bundle arguments = owner.getArguments();
        // The fallback factory is built from the application and the fragment's current arguments.
        if (delegateFactory == null) {
            delegateFactory = new SavedStateViewModelFactory(components.a, owner, arguments);
        }
        return new yb.b_2(owner, arguments, components.b, delegateFactory, components.c);
    }

    public interface b_2 {
        c_2 a();
    }

    public interface a_3 {
        c_2 a();
    }

    /**
     * Holds, in order, the application for the fallback factory, the class names routed to Hilt,
     * and the builder for view model components.
     */
    public static final class c_2 {
        public final Application a;
        public final Set<String> b;
        public final ViewModelComponentBuilder c;

        public c_2(Application application, Set<String> hiltViewModelKeys, AppComponent.ActivityComponentBuilder defaultFactoryProvider) {
            this.a = application;
            this.b = hiltViewModelKeys;
            this.c = defaultFactoryProvider;
        }
    }
}
