package billing

import android.view.View
import android.widget.CompoundButton

/** Shows the input view that belongs to a radio option while the option is checked. */
class InputVisibilityListener(private val inputView: View) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        inputView.visibility = if (isChecked) View.VISIBLE else View.GONE
    }
}
