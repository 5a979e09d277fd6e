/*
 * Pairs a value of type T with a CheckBox; T is covariant.
 */
package app.billing

import android.widget.CheckBox

data class CheckBoxWithData<out T>(
    val data: T,
    val checkBox: CheckBox
)
