/*
 * Reformats an EditText's text against a mask. A '#' takes the next letter or digit typed, and any
 * other mask character is inserted as a literal. afterTextChanged rebuilds the whole text, swaps
 * it in with input filters turned off, then restores the filters. The updating flag makes the call
 * triggered by that swap return at once. When the rebuilt text is shorter, the caret is moved past
 * the literals that follow it.
 */
package ui.input

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

class MaskTextWatcher(
    private val editText: TextInputEditText, private val mask: String
) : TextWatcher {
    /**
     * Set while this watcher rewrites the text, so the nested afterTextChanged does nothing.
     */
    private var updating = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        if (updating) return
        updating = true

        editable?.apply {
            if (isNotEmpty()) {
                val oldFilters = filters
                // Filters are cleared so none can reject the masked text, which may hold added
                // literals. They are restored at the end.
                filters = arrayOf<InputFilter>()
                val builder = StringBuilder()
                // A queue of the typed characters, and each mask step takes from its front.
                val maskList = arrayListOf<Char>()
                for (pos in indices) {
                    maskList.add(this[pos])
                }

                // The walk stops once the typed characters run out, so trailing literals are not
                // added ahead of input, and typed characters beyond the mask's '#' slots are
                // dropped. For example, with mask "###-###", "123" stays "123" and "1234567"
                // becomes "123-456".
                for (chr in mask) {
                    if (maskList.isEmpty()) {
                        break
                    }
                    var foundedChar: Char = maskList[0]
                    if (chr == '#') {
                        // Leading characters that are not letters or digits are removed until one
                        // is found. If none is found, the queue empties and this slot adds
                        // nothing.
                        if (!foundedChar.isLetterOrDigit()) {
                            val iterator = maskList.iterator()
                            while (iterator.hasNext()) {
                                foundedChar = iterator.next()
                                if (foundedChar.isLetterOrDigit()) {
                                    break
                                }
                                iterator.remove()
                            }
                        }
                        if (maskList.isNotEmpty()) {
                            builder.append(foundedChar)
                            maskList.removeAt(0)
                        }
                    } else {
                        // The literal is always written, but it consumes a typed character only
                        // when they match. With "###-###", both "1234" and "123-4" become "123-4",
                        // so a separator that was already typed is not doubled.
                        builder.append(chr)
                        if (chr == foundedChar) {
                            maskList.removeAt(0)
                        }
                    }
                }

                val oldLength = length
                val newLength = builder.length
                replace(0, oldLength, builder, 0, newLength)
                // Runs only when characters were dropped. The caret goes from selectionStart past
                // the mask literals that follow, plus one, and is capped at the text length.
                if (newLength < oldLength) {
                    val next = editText.selectionStart
                    var position = next
                    if (this.isNotEmpty()) {
                        // move the caret past the literal mask characters that follow it
                        for (i in next until mask.length) {
                            if (mask[i] == '#') break
                            ++position
                        }

                        ++position
                        if (position >= length) {
                            position = length
                        }
                    }
                    editText.setSelection(position)
                }
                filters = oldFilters
            }
        }
        updating = false
    }
}
