/*
 * Chains MotionLayout transitions on the pin-code screen. Each time a constraint set finishes, the
 * listener starts the transition to the next state, in order 0 through 5. When set 5 completes, it
 * rewinds the layout to its start and tells the activity that the pin animation has ended.
 */
package app.auth

import androidx.constraintlayout.motion.widget.MotionLayout
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.auth.PinCodeActivity

class MotionSetListener(private val activity: PinCodeActivity) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {}
    override fun onTransitionChange(layout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
    override fun onTransitionTrigger(layout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}

    override fun onTransitionCompleted(
        layout: MotionLayout,
        id: Int
    ) {
        // Ids not listed here are ignored, so the chain stops if a transition ends anywhere else.
        when (id) {
            R.id.constraint_set_0 -> layout.transitionToState(R.id.state_1)
            R.id.constraint_set_1 -> layout.transitionToState(R.id.state_2)
            R.id.constraint_set_2 -> layout.transitionToState(R.id.state_3)
            R.id.constraint_set_3 -> layout.transitionToState(R.id.state_4)
            R.id.constraint_set_4 -> layout.transitionToState(R.id.state_5)
            R.id.constraint_set_5 -> {
                // Rewinding is started before the activity callback runs.
                layout.transitionToStart()
                activity.onPinAnimationEnd()
            }
        }
    }
}
