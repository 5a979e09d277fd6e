package yb;

import android.os.Bundle;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.p0_2;

import app.base.AppComponent;

import g1.d_2;

import m7.e1_2;

public final class b_2$a extends androidx.lifecycle.a_2 {
    public final xb.a_2 val$d;

    public b_2$a(d_2 owner, Bundle defaultArgs, xb.a_2 defaultFactoryProvider) {
        super(owner, defaultArgs);
        this.val$d = defaultFactoryProvider;
    }

    /**
     * Builds a new ViewModelComponent on every call and looks up a factory by the class's binary
     * name. Calling getClass() makes a null builder or handle throw NullPointerException.
     */
    @Override
    public final p0_2 d(Class modelClass, j0_2 handle) {
        AppComponent.ActivityComponentBuilder builder = (AppComponent.ActivityComponentBuilder) this.val$d;
        builder.getClass();
        handle.getClass();
        builder.getClass();
        oc.a_2 factory = (oc.a_2) ((b_2.b_3) e1_2.m(b_2.b_3.class, new AppComponent.ViewModelComponent(builder.appComponent, builder.retainedComponent))).a().get(modelClass.getName());
        if (factory != null) {
            return (p0_2) factory.get();
        }
        // A class name with no map entry always fails here and never falls back to another
        // factory.
        throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + modelClass.getName() + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
    }
}
