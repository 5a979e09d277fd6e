/*
 * Keeps a list of checkboxes, each paired with a data value, inside an inflated layout. Callers
 * fill the list through checkBoxItems, and checkedItems returns the data of the boxes that are
 * ticked. setOnCheckedForAllListener must run after the list is filled, because it only wires the
 * entries present at that moment.
 */
package az.unibank.mbanking.corporate.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import az.unibank.mbanking.corporate.R
import billing.CheckBoxListener
import app.billing.CheckBoxWithData
import utils.dpToPx

class CheckboxView<T>(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val items: ArrayList<CheckBoxWithData<T>> = ArrayList()
    val paddingLarge: Int = context.dpToPx(16)
    val paddingSmall: Int = context.dpToPx(10)
    /**
     * Returns the backing list itself rather than a copy, so callers that add entries here change
     * what checkedItems and the listener setup see.
     */
    val checkBoxItems: ArrayList<CheckBoxWithData<T>> get() = items

    init {
        inflate(context, R.layout.checkbox_layout, this)
    }

    val checkedItems: List<T>
        get() = items.filter { it.checkBox.isChecked }.map { it.data }

    /**
     * The callback gets each entry's position in the list at call time, so a later reorder does
     * not update the index it was given.
     */
    fun setOnCheckedForAllListener(onChecked: (T, Boolean, Int) -> Unit) {
        items.onEachIndexed { index, checkBoxWithData ->
            checkBoxWithData.checkBox.setOnCheckedChangeListener(
                CheckBoxListener(
                    onChecked = onChecked,
                    builder = checkBoxWithData,
                    index = index
                )
            )
        }
    }
}
