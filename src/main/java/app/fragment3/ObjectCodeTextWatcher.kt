/*
 * Clears the error shown on the object code input layout whenever the watched text changes. The
 * before-change and after-change callbacks are left empty.
 */
package app.fragment3

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.FormScreenBinding
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeFragment

class ObjectCodeTextWatcher(val fragment: ObjectCodeFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.run {
            binding.objectCodeInputLayout.showInputError(null)
        }
    }
}
