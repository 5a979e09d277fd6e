package billing

import android.widget.CompoundButton
import app.billing.CheckBoxWithData

/** Hands a checkbox's change on with the payload it carries and its position in the list. */
class CheckBoxListener<T>(
    private val onChecked: (T, Boolean, Int) -> Unit,
    private val builder: CheckBoxWithData<T>,
    private val index: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        onChecked(builder.data, isChecked, index)
    }
}
