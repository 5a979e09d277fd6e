/*
 * Once each edit finishes, sends the field's full text to the listener with the fixed index. A
 * null Editable is sent as null.
 */
package app.inputfield

import android.text.Editable
import android.text.TextWatcher

class MaskTextChangeWatcher(
    private val listener: (index: Int, text: String?) -> Unit,
    private val index: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // NO-OP
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // NO-OP
    }

    override fun afterTextChanged(s: Editable?) {
        listener(index, s?.toString())
    }
}
