/*
 * Clears any error shown on the surname input while the user edits it; the other two callbacks are
 * empty.
 */
package app.newuser

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.AddNewUserBinding
import az.unibank.mbanking.corporate.clean.ui.pelnelin.newuser.AddNewUserFragment

class SurnameTextWatcher(val fragment: AddNewUserFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Null as the message removes the error; the cast fails unless the binding is an
        // AddNewUserBinding.
        AddNewUserFragment.showError((fragment.binding as AddNewUserBinding).surnameEditTextLayout, null)
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
