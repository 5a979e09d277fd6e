/*
 * Each tick moves the selected dot in one of three modes, then invalidates the loader on the UI
 * thread, since a TimerTask runs on the timer's own thread. The loader's context must be an
 * Activity.
 */
package lanterix

import android.app.Activity
import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader
import java.util.TimerTask

/**
 * Timer task that moves the selected dot of a LinearDotsLoader and
 * redraws the loader on the UI thread.
 */
class LoaderAnimationTask(val loader: LinearDotsLoader) : TimerTask() {

    override fun run() {
        when {
            // Single direction wraps around: with 3 dots the position becomes 4, is reset to 1 in
            // the same tick, and shows as 1, 2, 3, 1.
            loader.isSingleDir -> {
                loader.selectedDotPos = (loader.selectedDotPos + 1)
                if (loader.selectedDotPos > loader.noOfDots) loader.selectedDotPos = 1
            }
            // Bounce mode: with 3 dots the position runs 1, 2, 3, 2, 1, 2, flipping direction on
            // reaching noOfDots or 1.
            loader.isFwdDir -> {
                loader.selectedDotPos = (loader.selectedDotPos + 1)
                if (loader.selectedDotPos == loader.noOfDots) loader.isFwdDir = !loader.isFwdDir
            }
            else -> {
                loader.selectedDotPos = (loader.selectedDotPos - 1)
                if (loader.selectedDotPos == 1) loader.isFwdDir = !loader.isFwdDir
            }
        }
        (loader.context as Activity).runOnUiThread {
            loader.invalidate()
        }
    }
}
