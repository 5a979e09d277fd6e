/*
 * Binds Android services through one process-wide instance and remembers each ServiceConnection it
 * binds, so unbind can find the stored connection. A connection of type zzt is bound and unbound
 * directly and never enters the map. Binding is refused when the target component's package is
 * flagged as stopped. The map entry is removed again when bindService returns false or throws, and
 * unbind removes a tracked entry even if the platform call fails.
 */
package service.tracker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzt;

import com.google.android.gms.common.wrappers.Wrappers;

public final class ServiceConnectionTracker {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * tracker to other threads.
     */
    public static volatile ServiceConnectionTracker instance;
    public static final Object lock = new Object();
    /**
     * Maps each tracked connection to itself. Entries exist only between a bind that succeeded and
     * the matching unbind.
     */
    public final ConcurrentHashMap connections = new ConcurrentHashMap();

    public static ServiceConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceConnectionTracker();
                }
            }
        }
        ServiceConnectionTracker tracker = instance;
        Preconditions.checkNotNull(tracker);
        return tracker;
    }

    /**
     * Returns bindService's own result. callerName is used only in the duplicate-binding warning.
     * If the package lookup throws NameNotFoundException, the bind still goes ahead.
     */
    public final boolean bindTracked(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // 0x200000 is ApplicationInfo.FLAG_STOPPED
                if ((Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        if (serviceConnection instanceof zzt) {
            // On API 29 and later with an executor, the executor overload is used. Otherwise the
            // three-argument bindService runs. The same rule applies on the tracked path below.
            return (Build.VERSION.SDK_INT < 29 || executor == null) ? context.bindService(intent, serviceConnection, flags) : context.bindService(intent, flags, executor, serviceConnection);
        }
        // A duplicate only logs a warning. The bind still goes ahead with the connection that was
        // passed in.
        Object putIfAbsent = this.connections.putIfAbsent(serviceConnection, serviceConnection);
        if (putIfAbsent != serviceConnection && putIfAbsent != null) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, callerName, intent.getAction()));
        }
        boolean bound;
        try {
            bound = (Build.VERSION.SDK_INT < 29 || executor == null) ? context.bindService(intent, serviceConnection, flags) : context.bindService(intent, flags, executor, serviceConnection);
        } catch (Throwable e) {
            // The two-argument remove deletes the entry only while it still maps to this
            // connection. The original throwable is then rethrown unchanged.
            this.connections.remove(serviceConnection, serviceConnection);
            throw e;
        }
        // A refused bind leaves no map entry, so a later unbind takes the direct path.
        if (!bound) {
            this.connections.remove(serviceConnection, serviceConnection);
            return false;
        }
        return bound;
    }

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        boolean wrapped = serviceConnection instanceof zzt;
        // Connections of type zzt, and connections that are not tracked, are unbound directly. The
        // three listed exception types are swallowed, so unbinding twice is harmless.
        if (wrapped || !this.connections.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
            }
        } else {
            try {
                // Unbinds the instance stored in the map. The finally block drops the entry even
                // if some other exception escapes.
                ServiceConnection trackedConnection = (ServiceConnection) this.connections.get(serviceConnection);
                try {
                    context.unbindService(trackedConnection);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
                }
            } finally {
                this.connections.remove(serviceConnection);
            }
        }
    }

    /**
     * Passes the context's class name as callerName and no executor, so the three-argument
     * bindService is always used.
     */
    public final boolean bind(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        return bindTracked(context, context.getClass().getName(), intent, serviceConnection, flags, null);
    }

}
