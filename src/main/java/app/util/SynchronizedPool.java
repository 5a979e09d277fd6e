/*
 * A fixed-capacity object pool whose acquire and release each run under one lock object, so that
 * several threads can share it.
 */
package app.util;

import androidx.core.util.Pools;

public final class SynchronizedPool<T> extends Pools.SimplePool<T> {
    /**
     * Held around every call into SimplePool, which has no locking of its own.
     */
    public final Object lock = new Object();

    public SynchronizedPool(int size) {
        super(size);
    }

    @Override
    public final T acquire() {
        synchronized (this.lock) {
            T t;
            // Gives null when the pool is empty.
            t = super.acquire();
            return t;
        }
    }

    @Override
    public final boolean release(T instance) {
        synchronized (this.lock) {
            boolean modified;
            // SimplePool returns false when the pool is full and throws if the instance is already
            // in the pool.
            modified = super.release(instance);
            return modified;
        }
    }
}
