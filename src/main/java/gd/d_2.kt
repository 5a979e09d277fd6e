/*
 * A KProperty of V that can also be called as a function from T to V.
 */
package gd

interface d_2<T, V> : kotlin.reflect.KProperty<V>, (T) -> V {

    fun B()
}
