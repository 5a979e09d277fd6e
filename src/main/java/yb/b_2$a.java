/*
 * Saved-state factory that creates Hilt view models. Each `create` builds a new view model
 * component from the held builder's app and retained components. It then reads the
 * class-name-to-provider map through entry point `b_2.b_3` and returns a fresh instance from the
 * matching provider. A class missing from the map raises `IllegalStateException`.
 */
package yb;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import app.base.AppComponent;

import javax.inject.Provider;

public final class b_2$a extends AbstractSavedStateViewModelFactory {
    /**
     * Must be an `AppComponent.ActivityComponentBuilder` at runtime, because `create` casts it to
     * that type.
     */
    public final ViewModelComponentBuilder val$d;

    public b_2$a(SavedStateRegistryOwner owner, Bundle defaultArgs, ViewModelComponentBuilder defaultFactoryProvider) {
        super(owner, defaultArgs);
        this.val$d = defaultFactoryProvider;
    }

    @Override
    protected final <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        AppComponent.ActivityComponentBuilder builder = (AppComponent.ActivityComponentBuilder) this.val$d;
        // Calling `getClass()` on a null reference throws `NullPointerException`, so these lines
        // act as null checks on the builder and the handle.
        builder.getClass();
        handle.getClass();
        builder.getClass();
        // The map is keyed by the fully-qualified class name, and a new component is built on
        // every call.
        Provider<ViewModel> factory = EntryPoints.get(new AppComponent.ViewModelComponent(builder.appComponent, builder.activityRetainedComponent), b_2.b_3.class).a().get(modelClass.getName());
        if (factory != null) {
            return (T) factory.get();
        }
        // Reached when the name is not in the map, for example when a class was routed here
        // without being registered with Hilt.
        throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + modelClass.getName() + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
    }
}
