/*
 * Abstract activity base that injects its fields once, when a context first becomes available. The
 * constructor registers an ActivityInjectCallback, which calls injectOnce. injectOnce builds the
 * Hilt activity component on first use through generatedComponent and calls injectActivity on it.
 * getDefaultViewModelProviderFactory wraps the default factory together with view model parts read
 * from a Hilt entry point and the launching intent's extras.
 */
package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    /**
     * Set before the call, so a repeated context callback skips injection.
     */
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new ActivityInjectCallback(this));
    }

    public void injectOnce() {
        if (!injected) {
            injected = true;
            ActivityComponent component = (ActivityComponent) generatedComponent();
            component.injectActivity();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside it makes racing threads create only one manager.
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        yb.a_2.c_2 viewModelComponents = EntryPoints.get(this, yb.a_2.a_3.class).a();
        // Extras are null when there is no intent or the intent has no extras.
        Bundle defaultArgs = getIntent() != null ? getIntent().getExtras() : null;
        // The SavedStateViewModelFactory fallback is built only when the superclass returns no
        // default factory.
        return new yb.b_2(
                this,
                defaultArgs,
                viewModelComponents.b,
                defaultFactory == null ? new SavedStateViewModelFactory(viewModelComponents.a, this, defaultArgs) : defaultFactory,
                viewModelComponents.c);
    }
}
