package app.inputfield

import android.text.Editable
import android.text.TextWatcher

/**
 * Removes the error look of a masked (phone) row as soon as the user edits the field.
 */
class MaskClearErrorWatcher(
    private val holder: InputAdapter.MaskInputViewHolder
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        holder.binding.inputLayout.error = null
        holder.binding.inputLayout.boxStrokeWidth = 0
        holder.binding.inputLayout.boxStrokeWidthFocused = 0
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
