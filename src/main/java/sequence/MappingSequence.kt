/*
 * A lazy sequence that applies transformer to each element of the wrapped sequence as it is
 * pulled. Each iterator() call starts a fresh pass over the source.
 */
package sequence

public class MappingSequence<T, out R>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {

    override fun iterator(): Iterator<R> = MappingIterator()

    private inner class MappingIterator : Iterator<R> {
        private val iterator = sequence.iterator()

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }

        override fun next(): R {
            return transformer(iterator.next())
        }
    }
}
