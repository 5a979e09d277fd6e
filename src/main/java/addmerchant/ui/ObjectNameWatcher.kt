/*
 * Clears the object name field's error as soon as its text changes, setting the error text to null
 * and both stroke widths to zero so the error outline goes away. Only onTextChanged does anything.
 */
package addmerchant.ui

import android.text.Editable
import android.text.TextWatcher

class ObjectNameWatcher(
    private val fragment: AddNewMerchantFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.binding.objectNameInputLayout.error = null
        fragment.binding.objectNameInputLayout.boxStrokeWidth = 0
        fragment.binding.objectNameInputLayout.boxStrokeWidthFocused = 0
    }

    override fun afterTextChanged(editable: Editable?) = Unit
}
