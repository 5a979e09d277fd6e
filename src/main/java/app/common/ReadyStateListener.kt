package app.common

import z4.g_2
import z4.h_2

/**
 * Only d reports true; a, b and c all report false to the callback.
 */
class ReadyStateListener(private val callback: (Boolean) -> Unit) : g_2.b_2 {

    override fun c(player: g_2, metadata: h_2.a_2) {
        callback.invoke(false)
    }

    override fun a(player: g_2) {
        callback.invoke(false)
    }

    override fun b(player: g_2, throwable: Throwable) {
        callback.invoke(false)
    }

    override fun d(player: g_2) {
        callback.invoke(true)
    }
}
