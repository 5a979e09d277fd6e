/*
 * Makes a view shown by setting its visibility to VISIBLE.
 */
package extensions

import android.view.View

fun View.toVisible() {
    visibility = View.VISIBLE
}
