/*
 * Accepts an edit only if it is a deletion or the resulting text parses as an Int from 1 to
 * 1000000000. Example: typing 3 after 12 gives 123, which is accepted.
 */
package app.dialog2

import android.text.InputFilter
import android.text.Spanned

class RangeInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dStart: Int,
        dEnd: Int
    ): CharSequence? {
        try {
            var value: String = "" + dest.subSequence(0, dStart) + source.subSequence(start, end) + dest.subSequence(dEnd, dest.length)
            if (start == end) return null // a deletion is always taken

            // toInt throws for non-numeric text or values beyond Int range, which ends in the
            // catch and rejects the edit with "".
            val input = (value).toInt()

            if (input in 1..1000000000) {
                return null
            }
        } catch (nfe: NumberFormatException) {
            // not a number: the input is rejected below
        }
        return ""
    }
}
