package app.stories

import android.animation.ValueAnimator

/** The progress of one video page: its length in seconds and the animator that shows it. */
class VideoProgressItem(var duration: Int) {
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    var started = false
}
