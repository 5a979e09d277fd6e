/*
 * Adapts a Sequence to Iterable by delegating iterator() to it.
 */
package sequence

internal class SequenceIterable<out T>(private val sequence: Sequence<T>) : Iterable<T> {
    override fun iterator(): Iterator<T> = sequence.iterator()
}
