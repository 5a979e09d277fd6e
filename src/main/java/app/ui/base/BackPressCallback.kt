/*
 * Adapts a plain lambda into an always-enabled back-press callback.
 */
package app.ui.base

import androidx.activity.OnBackPressedCallback

class BackPressCallback(val callback : () -> Unit) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        callback.invoke()
    }
}
