package app.util;

import common.ObjectPool;

/**
 * Serialises acquire and release on one shared lock, so the pool can be used from several threads
 * at once.
 */
public final class SynchronizedPool<T> extends ObjectPool<T> {
    public final Object lock = new Object();

    public SynchronizedPool(int size) {
        super(size, 1);
    }

    @Override
    public final T acquire() {
        synchronized (this.lock) {
            T t;
            t = super.acquire();
            return t;
        }
    }

    @Override
    public final boolean release(T instance) {
        synchronized (this.lock) {
            boolean modified;
            modified = super.release(instance);
            return modified;
        }
    }
}
