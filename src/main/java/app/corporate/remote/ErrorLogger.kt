/*
 * A function object that writes a throwable's toString to the debug log under a fixed tag.
 */
package app.corporate.remote

import android.util.Log

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Log.d("tag", throwable.toString())
    }
}
