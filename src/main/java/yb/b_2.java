/*
 * Routes ViewModel creation by class name. Classes whose fully-qualified names are in the Hilt key
 * set are made by the saved-state Hilt factory. All other classes are made by the delegate
 * factory. The extras overload ignores the extras and uses the same routing.
 */
package yb;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class b_2 implements ViewModelProvider.Factory {
    /**
     * Fully-qualified names of view model classes that Hilt should create.
     */
    public final Set<String> a;
    public final ViewModelProvider.Factory b;
    /**
     * Built once per `b_2` from the owner, the default arguments and the component builder.
     */
    public final b_2$a c;

    public interface b_3 {
        Map<String, Provider<ViewModel>> a();
    }

    public b_2(SavedStateRegistryOwner owner, Bundle defaultArgs, Set<String> hiltViewModelKeys, ViewModelProvider.Factory delegateFactory, ViewModelComponentBuilder defaultFactoryProvider) {
        this.a = hiltViewModelKeys;
        this.b = delegateFactory;
        this.c = new b_2$a(owner, defaultArgs, defaultFactoryProvider);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // Membership decides the path: a name in the set goes to the Hilt factory, and any other
        // name, including a Hilt class absent from the set, goes to the delegate.
        if (this.a.contains(modelClass.getName())) {
            return this.c.create(modelClass);
        }
        return this.b.create(modelClass);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // The creation extras are dropped, so both paths see only the owner and arguments given at
        // construction.
        return create(modelClass);
    }
}
