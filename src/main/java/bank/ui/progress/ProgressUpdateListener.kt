package bank.ui.progress

import android.animation.ValueAnimator
import bank.ui.view.ProgressUnibankView

/**
 * Hands one animator of ProgressUnibankView's set on to the view, chosen by index. The int
 * animators turn a dot away from its rest angle of 270 degrees (0, 14, 5: first dot; 8, 15, 6:
 * second; 9, 16, 7: third); the float animators scale the logo (10, 13, 1, 4) or the dots
 * (11, 12, 2, 3). Every update redraws the view.
 */
class ProgressUpdateListener(private val view: ProgressUnibankView, private val index: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue
        when (index) {
            0, 14, 5 -> view.angle1 = 270 + value as Int
            8, 15, 6 -> view.angle2 = 270 + value as Int
            9, 16, 7 -> view.angle3 = 270 + value as Int
            10, 13, 1, 4 -> view.textScale = value as Float
            11, 12, 2, 3 -> {
                view.arc1Scale = value as Float
                view.arc2Scale = value
                view.arc3Scale = value
            }
        }
        view.invalidate()
    }
}
