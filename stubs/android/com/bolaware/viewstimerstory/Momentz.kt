// Stand-in for the Momentz story player (com.bolaware:momentz), which is not served by any
// repository here: a small working player of the members the app calls, not the library.
package com.bolaware.viewstimerstory

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

/** One page of a story: a view shown for a number of seconds. */
class MomentzView(val view: View, val durationInSeconds: Int = 5)

/** Told when a page is shown and when the last page has ended. */
interface MomentzCallback {
    fun done()
    fun onNextCalled(view: View, momentz: Momentz, index: Int)
}

/** Shows the pages one after another in the container; a tap moves to the next page. */
class Momentz(
    val context: Context,
    private val pages: List<MomentzView>,
    private val container: ViewGroup,
    private val callback: MomentzCallback
) {
    val view: View get() = container
    val progressItems: MutableList<Any> = mutableListOf()
    private val handler = Handler(Looper.getMainLooper())
    private var index = -1
    private var paused = false
    private val advance = Runnable { next() }

    fun start() {
        container.setOnClickListener { next() }
        next()
    }

    fun pause(withLoader: Boolean) {
        paused = true
        handler.removeCallbacks(advance)
    }

    private fun next() {
        handler.removeCallbacks(advance)
        index++
        if (index >= pages.size) {
            callback.done()
            return
        }
        val page = pages[index]
        container.removeAllViews()
        container.addView(page.view)
        paused = false
        callback.onNextCalled(page.view, this, index)
        if (!paused) handler.postDelayed(advance, page.durationInSeconds * 1000L)
    }
}
