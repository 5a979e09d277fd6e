package app.stories

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Marks the video page's progress as no longer running when its animator ends. */
class VideoProgressListener(val item: VideoProgressItem) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        item.started = false
    }
}
