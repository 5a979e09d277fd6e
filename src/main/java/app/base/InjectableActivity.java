package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import m7.e1_2;

public abstract class InjectableActivity extends AppCompatActivity implements ac.b_2 {

    /**
     * Volatile so the double-checked creation in b() publishes a fully constructed manager to
     * every thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public InjectableActivity() {
        // Registering in the constructor guarantees the callback exists before any lifecycle
        // method of this activity runs.
        C(new ActivityInjectCallback(this));
    }

    /**
     * The injected flag turns every call after the first into a no-op, so the component is
     * resolved once.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ActivityComponent component = (ActivityComponent) b();
            // Only the expected activity type may be injected here
            HostActivity activity = (HostActivity) this;
            component.injectActivity();
        }
    }

    @Override
    public final Object b() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        yb.a_2.c_2 viewModelComponents = ((yb.a_2.a_3) e1_2.m(yb.a_2.a_3.class, this)).a();
        // Intent extras become the default ViewModel arguments; without an intent they are null.
        Bundle defaultArgs = getIntent() != null ? getIntent().getExtras() : null;
        // When the superclass returns no factory, a SavedStateViewModelFactory built from the same
        // arguments is used.
        return new yb.b_2(
                this,
                defaultArgs,
                viewModelComponents.b,
                defaultFactory == null ? new SavedStateViewModelFactory(viewModelComponents.a, this, defaultArgs) : defaultFactory,
                viewModelComponents.c);
    }
}
