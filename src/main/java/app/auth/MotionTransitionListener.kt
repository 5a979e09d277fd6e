/*
 * Drives a self-advancing chain of constraint sets. Each completed set triggers the next state,
 * and set 5 sends the layout back to its start. Unlike the pin-code listener, it notifies no
 * screen.
 */
package app.auth

import androidx.constraintlayout.motion.widget.MotionLayout
import az.unibank.mbanking.corporate.R

class MotionTransitionListener : MotionLayout.TransitionListener {
    override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {}
    override fun onTransitionChange(layout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
    override fun onTransitionTrigger(layout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}

    override fun onTransitionCompleted(
        layout: MotionLayout,
        id: Int
    ) {
        when (id) {
            R.id.constraint_set_0 -> layout.transitionToState(R.id.state_1)
            R.id.constraint_set_1 -> layout.transitionToState(R.id.state_2)
            R.id.constraint_set_2 -> layout.transitionToState(R.id.state_3)
            // The unregistered variant of set 2 also leads to state 3, so both branches continue
            // identically from there.
            R.id.constraint_set_2_unregistered -> layout.transitionToState(R.id.state_3)
            R.id.constraint_set_3 -> layout.transitionToState(R.id.state_4)
            R.id.constraint_set_4 -> layout.transitionToState(R.id.state_5)
            R.id.constraint_set_5 -> layout.transitionToStart()
        }
    }
}
