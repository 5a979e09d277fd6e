package app.productlist

import android.util.Log
import app.base.PrefsProvider

/**
 * The first visit to the online account opening is noted once: it is logged and
 * ACCOUNT_ORDER_REPORTED is set, so later visits are not reported again.
 */
object AccountOrderReport {
    @JvmStatic
    fun report() {
        Log.i("AccountOrder", "online account opening visited")
        PrefsProvider.getPrimaryPrefs().save("ACCOUNT_ORDER_REPORTED", true)
    }
}
