/*
 * Lazy value whose initializer may run on several threads at once. Only the first result stored
 * into r by compare-and-set is kept and returned to every caller. The UninitializedValue sentinel
 * marks the empty state, and reads never take a lock.
 */
package app.telrivio

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

private class SafeLazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile private var initializer: (() -> T)? = initializer
    @Volatile private var r: Any? = UninitializedValue

    override val value: T
        get() {
            val _v1 = r
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            // A null initializer means another thread already stored a value and cleared it, so
            // control falls through to read r.
            initializer?.let {

                val newValue = it()
                while (true) {
                    if (VALUE_UPDATER.compareAndSet(this, UninitializedValue, newValue)) {
                        initializer = null
                        return newValue
                    }
                    // Another thread won the race, so this thread's computed value is discarded in
                    // favour of the stored one.
                    if (VALUE_UPDATER.get(this) !== UninitializedValue) {
                        break
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            return r as T
        }

    override fun isInitialized(): Boolean = r !== UninitializedValue

    override fun toString(): String = if (r !== UninitializedValue) value.toString() else "Lazy value not initialized yet."

    companion object {
        /**
         * The updater finds the field by the name "r", so renaming that field breaks it at
         * runtime.
         */
        private val VALUE_UPDATER: AtomicReferenceFieldUpdater<SafeLazyImpl<*>, Any?> = AtomicReferenceFieldUpdater.newUpdater(
                SafeLazyImpl::class.java, Any::class.java, "r"
        )
    }
}
