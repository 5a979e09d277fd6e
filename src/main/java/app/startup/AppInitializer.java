/*
 * Creates startup components on demand in dependency order and caches each result, using one
 * shared instance made by getInstance. initializeComponent builds an Initializer through its
 * no-arg constructor and first creates each listed dependency. It then calls create with the
 * application context. The pending set tracks components still being built on the current chain,
 * so meeting one again means a cycle. All work holds one class-wide lock, so components are
 * created one at a time.
 */
package app.startup;

import android.content.Context;


import androidx.startup.Initializer;
import androidx.startup.StartupException;

import androidx.tracing.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppInitializer {
    public static volatile AppInitializer instance;
    public static final Object instanceLock = new Object();

    public final Context context;
    public final HashSet pendingComponents;
    public final HashMap initializedComponents;

    public AppInitializer(Context context) {
        // The application context is kept instead of the caller's context, so a passed-in activity
        // is not retained.
        this.context = context.getApplicationContext();
        this.pendingComponents = new HashSet();
        this.initializedComponents = new HashMap();
    }

    public final Object initializeComponent(Class component, HashSet pending) {
        // The monitor is re-entrant, so recursive calls for dependencies take it again on the same
        // thread.
        synchronized (instanceLock) {
            boolean traceEnabled = Trace.isEnabled();
            Object result;
            try {
                if (traceEnabled) {
                    Trace.beginSection(component.getSimpleName());
                }

                // Example: A depends on B and B depends on A. Building A adds A to pending, B is
                // reached, and B's dependency A is found pending, so IllegalStateException is
                // thrown. Each enclosing call then wraps it in StartupException.
                if (pending.contains(component)) {
                    String message = String.format(
                            "Cannot initialize %s. Cycle detected.",
                            component.getName()
                    );
                    throw new IllegalStateException(message);
                }

                if (!initializedComponents.containsKey(component)) {
                    pending.add(component);
                    try {
                        // The component needs a no-arg constructor; any failure there, in
                        // dependencies or in create, is rethrown as StartupException.
                        Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
                        List dependencies = initializer.dependencies();

                        if (!dependencies.isEmpty()) {
                            for (Object dependency : dependencies) {
                                Class dependencyClass = (Class) dependency;
                                // Already built dependencies are skipped, and their results are
                                // not handed over, since create receives only the context.
                                if (!initializedComponents.containsKey(dependencyClass)) {
                                    initializeComponent(dependencyClass, pending);
                                }
                            }
                        }

                        result = initializer.create(context);
                        pending.remove(component);
                        // Cached under its class, so later requests return the same object without
                        // creating it again.
                        initializedComponents.put(component, result);
                    }
                    catch (Throwable throwable) {
                        throw new StartupException(throwable);
                    }
                }
                else {
                    result = initializedComponents.get(component);
                }
            }
            finally {
                Trace.endSection();
            }

            return result;
        }
    }

    public static AppInitializer getInstance(Context context) {
        // Double-checked, so the lock is taken only until the instance exists, and the volatile
        // field lets readers see it fully built. Only the first caller's context is ever used.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }
}
