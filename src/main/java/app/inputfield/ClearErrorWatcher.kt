/*
 * Watches one input row and, on any text change, removes the error shown on that row's layout. It
 * also sets both stroke widths back to 0, undoing the error styling applied during binding.
 */
package app.inputfield

import android.text.Editable
import android.text.TextWatcher

class ClearErrorWatcher(
    private val holder: InputAdapter.InputViewHolder
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // NO-OP
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        holder.binding.inputLayout.error = null
        holder.binding.inputLayout.boxStrokeWidth = 0
        holder.binding.inputLayout.boxStrokeWidthFocused = 0
    }

    override fun afterTextChanged(s: Editable?) {
        // NO-OP
    }
}
