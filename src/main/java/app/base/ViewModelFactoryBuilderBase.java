package app.base;

/**
 * The activity component's base: the activity-level injectors and callbacks have nothing to set,
 * so they do nothing.
 */
public abstract class ViewModelFactoryBuilderBase extends MarkerActivityBase
        implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint {

    /** The same view model keys and builder, for Hilt's own DefaultViewModelFactories. */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        yb.a_2.c_2 factories = a();
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(factories.b, factories.c);
    }

    public abstract void b();
    public abstract void c();
    public abstract void d();
    public abstract void e();
    public abstract void f();
    public abstract void g();
    public abstract void h();
    public abstract void i();
    public abstract void j();
    public abstract void k();
    public abstract void l();

    @Override public void injectActivity() {}
    @Override public void injectSingleActivity() {}
    @Override public void onRetry() {}
    @Override public void onDone() {}
    @Override public void onCertificateSelected() {}
    @Override public void onVerified() {}
    @Override public void inject() {}
}
