/*
 * Lazy value with no locking or volatile fields: the first read of value runs the initializer and
 * caches the result, and later reads return the cache.
 */
package app.telrivio

import java.io.Serializable

private class UnsafeLazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var _value: Any? = UninitializedValue

    override val value: T
        get() {
            if (_value === UninitializedValue) {
                _value = initializer!!.invoke()
                // Clearing it drops whatever the initializer captured once the value is cached.
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String = if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
