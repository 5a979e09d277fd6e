/*
 * Orders values naturally, and reversed() returns the descending singleton instead of a wrapper.
 */
package util.comparator

object AscendingComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int =
        a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator
}
