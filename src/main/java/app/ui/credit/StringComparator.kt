/*
 * Compares nullable strings with compareValues, so null sorts before any string.
 */
package app.ui.credit

class StringComparator : Comparator<String> {
    override fun compare(p0: String?, p1: String?): Int {
        return compareValues(p0, p1)
    }
}
