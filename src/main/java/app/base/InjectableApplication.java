package app.base;

import android.app.Application;

import az.unibank.mbanking.corporate.base.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class InjectableApplication extends Application implements ac.b_2 {

    /**
     * Created eagerly with the instance, so b() needs no lock, unlike the activity and fragment
     * bases.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {});

    @Override
    public final Object b() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ApplicationComponent component = (ApplicationComponent) b();
        // Only the expected application type may be injected here
        BaseApplication application = (BaseApplication) this;
        // Injection runs before super.onCreate(), so injected members are set before start-up code
        // further up the chain runs.
        component.injectApplication();
        super.onCreate();
    }
}
