/*
 * Despite its name, yields only the elements after the first count ones. Each iterator skips
 * lazily on its first hasNext or next call. drop chains a further skip by folding both counts into
 * one wrapper.
 */
package sequence

class TakeSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T> {

    init {
        // A negative count is rejected with IllegalArgumentException when the sequence is built.
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun iterator(): Iterator<T> {
        return TakeIterator()
    }

    // Skips the first `count` elements before handing out the rest.
    private inner class TakeIterator : Iterator<T> {
        private var left: Int = count
        private val iterator = sequence.iterator()

        override fun next(): T {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.hasNext()
        }
    }

    // Combines both counts into one sequence unless the sum overflows.
    fun drop(n: Int): Sequence<T> =
        (count + n).let { if (it < 0) TakeSequence(this, n) else TakeSequence(sequence, it) }
}
