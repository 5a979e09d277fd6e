/*
 * Keeps the view model's model description in step with an edited text field.
 */
package activitycode.coroutines

import android.text.Editable
import android.text.TextWatcher
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeFragment

class NameTextWatcher(private val fragment: ActivityCodeFragment) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Each edit copies the whole current text; while model is null, the safe call skips the
        // write.
        fragment.viewModel.model?.description = s.toString()
    }
}
