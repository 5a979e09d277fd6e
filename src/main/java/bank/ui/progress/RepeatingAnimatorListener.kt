/*
 * Keeps an animator looping by restarting it whenever it ends. Once a cancel callback has set the
 * flag, the end callback only logs instead of restarting.
 */
package bank.ui.progress

import android.animation.Animator
import android.util.Log

internal class RepeatingAnimatorListener : Animator.AnimatorListener {
    /**
     * Only onAnimationCancel sets this, and nothing resets it, so one cancel stops this listener
     * from ever restarting the animator again.
     */
    var isCancelled: Boolean = false

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {
        isCancelled = true
    }

    // Restarts the animation each time it ends, until it has been cancelled
    override fun onAnimationEnd(animation: Animator) {
        try {
            if (!isCancelled) {
                animation.start()
            } else {
                Log.d("ProgressUnibankView", "ProgressUnibankView cancel")
            }
        } catch (_: Exception) {

        }
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
