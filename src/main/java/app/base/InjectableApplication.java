/*
 * Abstract Application base whose component the Hilt manager creates from the supplier on first
 * request and then injects into the application. The supplier builds an AppComponent from the
 * PaymentPathProvider instance, passed twice, and a ContextHolder wrapping this application.
 */
package app.base;

import android.app.Application;

import app.context.ContextHolder;
import session.PaymentPathProvider;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class InjectableApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return new AppComponent(PaymentPathProvider.INSTANCE, new ContextHolder(InjectableApplication.this), PaymentPathProvider.INSTANCE);
                }
            });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are already set when the base
        // onCreate runs.
        ApplicationComponent component = (ApplicationComponent) generatedComponent();
        component.injectApplication();
        super.onCreate();
    }
}
