/*
 * Clears the object code field's error as soon as its text changes, setting the error text to null
 * and both stroke widths to zero so the error outline goes away. Only onTextChanged does anything.
 */
package addmerchant.ui

import android.text.Editable
import android.text.TextWatcher

class ObjectCodeWatcher(
    private val fragment: AddNewMerchantFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.binding.objectCodeInputLayout.error = null
        fragment.binding.objectCodeInputLayout.boxStrokeWidth = 0
        fragment.binding.objectCodeInputLayout.boxStrokeWidthFocused = 0
    }

    override fun afterTextChanged(editable: Editable?) = Unit
}
