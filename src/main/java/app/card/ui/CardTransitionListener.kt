/*
 * Reacts to the back-side MotionLayout animation of one card holder, acting only when a transition
 * completes at constraint_set_0; the start, change and trigger callbacks do nothing.
 */
package app.card.ui

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import app.card.ui.CardListAdapter.CardViewHolder
import az.unibank.mbanking.corporate.R

class CardTransitionListener(val holder: CardViewHolder) : MotionLayout.TransitionListener  {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {

    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        // Once the back side is back at its first state, the CVC code is handled after a short delay
        if (currentId == R.id.constraint_set_0) {
            val txtCvcCode: TextView = holder.itemBinding.backView.txtCvcCode
            // The runnable is posted to the main looper and runs on the UI thread 600 milliseconds
            // later, holding only the TextView, not the holder.
            Handler(Looper.getMainLooper()).postDelayed(VisibilityRunnable(txtCvcCode, 0),600)
        }
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

    }
}
